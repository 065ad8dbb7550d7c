/*
 * Chrome client for a content view that shows page script alerts as native dialogs and turns page
 * file-upload requests into a system chooser. Each upload request stores the page's callback in
 * the content view's shared upload field. It then starts a chooser with request code 1, so the
 * host activity's result handling must deliver the picked file to that field. The two image
 * variants replace any pending callback, while the any-file variant starts only when none is
 * pending.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client91940.MyWebChromeClient;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.ContentShowView;

public final class ContentShowChromeClient extends MyWebChromeClient{

	private ContentShowView contentView;
	
	public ContentShowChromeClient(ContentShowView contentView, WebChromeClient arg0) {
		super(arg0);
		this.contentView = contentView;
	}
	
	/**
     * 处理JavascriptAlert事件
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result){
        AlertDialog.Builder builder = new AlertDialog.Builder(contentView.context)
        .setTitle(R.string.app_alert_title)
        .setMessage(message)
        .setNegativeButton(R.string.exit_cancle, new ContentDialogCancelListener(this));
   
        // The back key cannot dismiss the dialog, so the cancel button is the way to close it.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // The script result is cancelled at once, without waiting for the dialog, so page script
        // resumes while the dialog is still open. Returning true marks the alert as handled, so
        // the default dialog is not shown.
        result.cancel();
        
        return true;

    }
    
    // 网页中选择上传的图片
    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {

      contentView.mUploadMessage = uploadMsg;
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      i.setType("image/*");
      contentView.context.startActivityForResult(Intent.createChooser(i,contentView.context.getString(R.string.file_chose)), 1);

    }

    @Override
    public final void openFileChooser( ValueCallback uploadMsg, String acceptType, String capture) {
    	
    	contentView.mUploadMessage = uploadMsg;
    	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    	intent.addCategory(Intent.CATEGORY_OPENABLE);
    	intent.setType("image/*");
    	contentView.context.startActivityForResult(
    			Intent.createChooser(intent, contentView.context.getString(R.string.file_chose)),
    			1);
    
    }

    // 网页中选择上传的任意文件
    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        // Only one any-file request may be pending: while a callback is stored, this request is
        // dropped.
        if (contentView.mUploadMessage == null) {
        	contentView.mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            contentView.context.startActivityForResult(
            Intent.createChooser(intent, contentView.context.getString(R.string.file_chose_other)),
                    1);
        }
    }

}
