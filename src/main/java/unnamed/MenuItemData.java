/*
 * Holds one option-list row: its title and a type code that picks the row's click handler.
 */
package unnamed;

import cn.ralrotra.client91940.OptionListActivity;

public final class MenuItemData {
	
	String title = "";
	int type = 0;
	
	public MenuItemData(OptionListActivity paramActivity,String title, int type) {
		this.title = title;
		this.type = type;
	}
}
