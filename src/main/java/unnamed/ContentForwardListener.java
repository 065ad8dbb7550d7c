/*
 * Click handler that sends every click, whatever view was clicked, to the stored content view's
 * forward navigation.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.ContentShowView;

public final class ContentForwardListener implements View.OnClickListener{

	private ContentShowView contentView;

	public ContentForwardListener(ContentShowView contentView){
		
		this.contentView = contentView;
		
	}
	
	@Override
	public final void onClick(View arg0) {
		contentView.forward();
	}

}
