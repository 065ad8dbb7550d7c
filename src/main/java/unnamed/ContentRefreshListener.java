/*
 * Click handler that reloads the stored content view: each click calls its refresh method,
 * whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.ContentShowView;

public final class ContentRefreshListener implements View.OnClickListener{

	private ContentShowView contentView;
	
	public ContentRefreshListener(ContentShowView contentView){
		
		this.contentView = contentView;
		
	}
	
	@Override
	public final void onClick(View arg0) {
		contentView.refresh();
	}

}
