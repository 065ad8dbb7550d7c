/*
 * Closes the menu first, then reloads. The adapter's activity must be a BaseActivity, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.BaseActivity;

/**
 * The menu's reload entry (type 105): closes the menu and loads the page again.
 */
final class MenuExtraClickListener implements View.OnClickListener {
    private final MenuAdapter adapter;

    MenuExtraClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        adapter.menuBar.toggleMenu();
        ((BaseActivity) adapter.activity).reload();
    }
}
