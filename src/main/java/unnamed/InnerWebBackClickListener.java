/*
 * Click handler for the inner web view's back button. It steps back in the browser history and
 * updates the forward icon, or closes the activity when there is nothing to go back to.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebBackClickListener implements View.OnClickListener {

	private InnerWebView innerWebView;
	
	public InnerWebBackClickListener(InnerWebView innerWebView){
		
		this.innerWebView = innerWebView;
		
	}
	
	@Override
	public final void onClick(View arg0) {
		if(innerWebView.webView.canGoBack()){
			innerWebView.webView.goBack();
			if(innerWebView.historyforward.size() > 1 || innerWebView.webView.canGoForward()){
				innerWebView.forward.setImageResource(R.drawable.btn_forward_unpress);
			}else{
				innerWebView.forward.setImageResource(R.drawable.btn_forward_press);
			}
		}else{      			
			innerWebView.context.finish();
		}
	}

}
