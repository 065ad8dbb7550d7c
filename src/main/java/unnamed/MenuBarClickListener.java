/*
 * Toggles the menu bar's menu open or closed on each click of the attached view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	private BaseMenuBar menuBar;

	public MenuBarClickListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public final void onClick(View v) {
		menuBar.toggleMenu();
	}
}
