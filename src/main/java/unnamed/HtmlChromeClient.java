/*
 * Chrome client for the HTML-mode WebView. It handles file inputs on the page by parking the
 * WebView's upload callback on the activity and opening a system chooser with request code 1, so
 * the activity can hand the picked file back when it gets the result. It also replaces the
 * WebView's JavaScript alert with a native dialog. Everything is reached through
 * holder.owner.activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client91940.HtmlModeActivity;
import cn.ralrotra.client91940.MyWebChromeClient;
import cn.ralrotra.client91940.R;

final class HtmlChromeClient extends MyWebChromeClient {
	private HtmlModeHolder holder;

	/**
	 * The wrapped WebChromeClient is passed on to MyWebChromeClient.
	 */
	HtmlChromeClient(HtmlModeHolder holder, WebChromeClient paramWebChromeClient) {
		super(paramWebChromeClient);
		this.holder = holder;
	}

	/**
	 * Overload with accept type and capture, which are ignored: the chooser always asks for
	 * images. Unlike the one-argument form, it does not check for a callback that is already
	 * pending; it overwrites the stored one.
	 */
	public final void openFileChooser(ValueCallback paramValueCallback,
			String acceptType, String capture) {
		// The callback must be stored before the chooser starts, because the activity's result
		// handling reads it back.
		HtmlModeActivity.setUploadCallback(this.holder.owner.activity, paramValueCallback);
		Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
		localIntent.addCategory(Intent.CATEGORY_OPENABLE);
		localIntent.setType("image/*");
		this.holder.owner.activity.startActivityForResult(
				Intent.createChooser(localIntent,
						this.holder.owner.activity.getString(R.string.wizibox_fileselectedtext)),
				1);
	}

	public final void openFileChooser(ValueCallback paramValueCallback,
			String acceptType) {
		HtmlModeActivity.setUploadCallback(this.holder.owner.activity, paramValueCallback);
		Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
		localIntent.addCategory(Intent.CATEGORY_OPENABLE);
		localIntent.setType("image/*");
		this.holder.owner.activity.startActivityForResult(
				Intent.createChooser(localIntent,
						this.holder.owner.activity.getString(R.string.wizibox_fileselectedtext)),
				1);
	}

	/**
	 * Takes any file type. It returns at once when a callback is already waiting, so a second
	 * request cannot replace the first.
	 */
	public final void openFileChooser(ValueCallback paramValueCallback) {
		if (HtmlModeActivity.getUploadCallback(this.holder.owner.activity) != null)
			return;
		HtmlModeActivity.setUploadCallback(this.holder.owner.activity, paramValueCallback);
		Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
		localIntent.addCategory(Intent.CATEGORY_OPENABLE);
		localIntent.setType("*/*");
		this.holder.owner.activity.startActivityForResult(Intent.createChooser(
				localIntent, this.holder.owner.activity.getString(R.string.wizibox_showfileselect)), 1);
	}

	/**
	 * Shows a dialog that can't be dismissed by back or an outside tap, with a single confirm
	 * button.
	 */
	public final boolean onJsAlert(WebView paramWebView, String url,
			String message, JsResult paramJsResult) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.owner.activity).setTitle(R.string.alert)
				.setMessage(message)
				.setNegativeButton(R.string.confirm,new JsAlertDismissListener(this));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// The JsResult is cancelled at once, so the page script goes on without waiting for the
		// dialog. Returning true stops the WebView from showing its own alert.
		paramJsResult.cancel();
		return true;
	}
}
