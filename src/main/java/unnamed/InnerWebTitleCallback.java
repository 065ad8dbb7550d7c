/*
 * Data-change callback that copies the inner web view's stored page title, OrgTitle, into the
 * activity header, passing null as the second argument.
 */
package unnamed;

import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebTitleCallback implements DataCallback {
	
	private InnerWebView innerWebView;

	public InnerWebTitleCallback(InnerWebView innerWebView){
		
		this.innerWebView = innerWebView;
		
	}
	
	@Override
	public final void onDataChanged() {
		//设置主标题
		innerWebView.context.setHeaderTitle(innerWebView.OrgTitle, null);
	}

}
