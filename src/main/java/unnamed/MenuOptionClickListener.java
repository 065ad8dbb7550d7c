/*
 * Closes the menu, then sends the options screen through ProductListLauncher with a new ActionItem
 * that has only actionType set.
 */
package unnamed;

import android.view.View;

/**
 * The menu's options entry (type 101): closes the menu and opens the options through the router.
 */
final class MenuOptionClickListener implements View.OnClickListener {
    private final MenuAdapter adapter;

    MenuOptionClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        adapter.menuBar.toggleMenu();
        ActionItem item = new ActionItem();
        item.actionType = ProductListLauncher.OPTIONS;
        ProductListLauncher.launch(adapter.activity, item, null);
    }
}
