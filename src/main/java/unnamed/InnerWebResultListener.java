/*
 * Activity-result callback that completes file uploads started by the inner web view's chrome
 * client, which use request code 1.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebResultListener implements ActivityResultCallback {

	private InnerWebView innerWebView;
	
	public InnerWebResultListener(InnerWebView innerWebView){
		
		this.innerWebView = innerWebView;
		
	}
	
    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
            if (requestCode == 1) {
                if (null == innerWebView.mUploadMessage){
                	return;
                }
                // A cancelled pick or a missing intent passes null. Clearing the field afterwards
                // lets the any-file chooser accept new requests.
                Uri result = intent == null || resultCode != innerWebView.context.RESULT_OK ? null
                		: intent.getData();
                innerWebView.mUploadMessage.onReceiveValue(result);
                innerWebView.mUploadMessage = null;
            }
    }

}
