/*
 * Menu item handler that closes the content view activity's options menu and returns false, so the
 * click is not reported as consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client91940.view.ContentShowView;

public final class MenuCloseListener implements MenuItem.OnMenuItemClickListener {
	
	private ContentShowView contentView;

	public MenuCloseListener(ContentShowView contentView){
		
		this.contentView = contentView;
		
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem arg0) {
		this.contentView.context.closeOptionsMenu();
		return false;
	}

}
