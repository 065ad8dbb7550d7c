/*
 * Click handler that reloads the inner web view's current page on every click, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebReloadListener implements View.OnClickListener{
	
	private InnerWebView innerWebView;

	public InnerWebReloadListener(InnerWebView innerWebView){
		
		this.innerWebView = innerWebView;
		
	}
	
	@Override
	public final void onClick(View arg0) {
		innerWebView.webView.reload();
	}

}
