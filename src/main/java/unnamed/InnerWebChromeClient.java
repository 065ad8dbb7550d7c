/*
 * Chrome client for the inner web view that handles page script alerts and page file-upload
 * requests. Each upload request keeps the page's callback in the inner web view's upload field and
 * opens a system chooser with request code 1. InnerWebResultListener later hands the chosen file
 * to that callback and clears the field. The image variants filter to images and replace any
 * pending callback, while the single-argument variant accepts any type and starts only when no
 * callback is pending.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client91940.MyWebChromeClient;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient{

	private InnerWebView innerWebView;
	
	public InnerWebChromeClient(InnerWebView innerWebView, WebChromeClient arg0) {
		super(arg0);
		this.innerWebView = innerWebView;
	}
	
    // 网页中选择上传的图片
    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            innerWebView.mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            innerWebView.context.startActivityForResult(
            Intent.createChooser(i, innerWebView.context.getString(R.string.file_chose)),
                    1);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public final void openFileChooser( ValueCallback uploadMsg, String acceptType, String capture) {
            innerWebView.mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            innerWebView.context.startActivityForResult(
            Intent.createChooser(intent, innerWebView.context.getString(R.string.file_chose)),
                    1);
    }

    // 网页中选择上传的任意文件
    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        // While a callback is pending, this request is ignored and its callback gets no value.
        if (innerWebView.mUploadMessage == null) {
        	innerWebView.mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            innerWebView.context.startActivityForResult(
            Intent.createChooser(intent, innerWebView.context.getString(R.string.file_chose_other)),
                    1);
        }
    }
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(innerWebView.context)
        .setTitle(R.string.app_alert_title)
        .setMessage(message)
        .setNegativeButton(R.string.exit_cancle, new InnerWebDialogCancelListener(this));
        // Unlike the content view's alert, this dialog can be closed with the back key as well as
        // the cancel button.
        builder.setCancelable(true);
        builder.create();
        builder.show(); 
        // Cancelling the script result right away lets page script resume without waiting for the
        // dialog, and returning true suppresses the default alert.
        result.cancel();
        return true;
	}
	
}
