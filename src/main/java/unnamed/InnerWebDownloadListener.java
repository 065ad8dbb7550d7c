/*
 * Download handler for the inner web view that asks the user to confirm before anything happens.
 * The dialog's yes button gets a listener holding the download URL, and its no button gets a
 * cancel listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebDownloadListener implements DownloadListener{

	final InnerWebView innerWebView;
	
	public InnerWebDownloadListener(InnerWebView innerWebView){
		
		this.innerWebView = innerWebView;
		
	}
	
	@Override
	public final void onDownloadStart(final String url, String userAgent, 
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(innerWebView.context)
		.setIcon(R.drawable.alert_ico)
		.setTitle(R.string.app_alert_title)
		.setMessage(R.string.download_confrim)
		.setPositiveButton(R.string.exit_confrim_yes, new DownloadConfirmListener(this, url))
		.setNegativeButton(R.string.exit_confrim_no, new DownloadCancelListener(this))
		.show();
	}

}
