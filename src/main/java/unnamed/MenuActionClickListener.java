/*
 * Forwards a tap on the menu's action row to the menu bar's action listener, and does nothing when
 * none is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.BaseMenuBar;

final class MenuActionClickListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuActionClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		if (BaseMenuBar.getActionListener(this.adapter.menuBar)!=null) {
			BaseMenuBar.getActionListener(this.adapter.menuBar).onAction();
		}
	}
}
