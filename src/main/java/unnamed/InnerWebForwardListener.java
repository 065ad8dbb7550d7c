/*
 * Click handler for the forward button: it moves the inner web view forward one page only when the
 * browser reports a forward entry, and otherwise does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebForwardListener implements View.OnClickListener {

	private InnerWebView innerWebView;
	
	public InnerWebForwardListener(InnerWebView innerWebView){
		
		this.innerWebView = innerWebView;
		
	}
	
	@Override
	public final void onClick(View arg0) {
		if(innerWebView.webView.canGoForward()){
			innerWebView.webView.goForward();
		}
	}

}
