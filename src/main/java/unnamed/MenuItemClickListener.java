/*
 * Each server row gets its own listener holding its ActionItem; the menu is closed before the
 * action is launched with the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * A server menu row: closes the menu and opens the row's action.
 */
final class MenuItemClickListener implements View.OnClickListener {
    private final MenuAdapter adapter;
    private final ActionItem item;

    MenuItemClickListener(MenuAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        adapter.menuBar.toggleMenu();
        ProductListLauncher.launch(adapter.activity, item, null);
    }
}
