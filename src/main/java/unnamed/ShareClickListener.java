/*
 * Click handler for the share button. It opens ShareActivity from the content view's activity and
 * passes the action item and the title of the page result given at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.ShareActivity;
import cn.ralrotra.client91940.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener{

	private ContentShowView contentView;
	private ActionItem actionItem;
	private HtmlPageResult r;
	
	public ShareClickListener(ContentShowView contentView,
			                  ActionItem actionItem,
			                  HtmlPageResult r	){
		
		this.contentView = contentView;
		this.actionItem = actionItem;
		this.r = r;
		
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(contentView.context, ShareActivity.class);
		intent.putExtra("ActionItem", actionItem);
		// r must be non-null here, and its title is read on each click rather than at
		// construction.
		intent.putExtra("Title", r.title);
		contentView.context.startActivity(intent);
	}

}
