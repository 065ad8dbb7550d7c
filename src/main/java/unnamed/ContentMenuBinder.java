/*
 * Attaches an options menu to a ContentShowView and rebuilds that menu.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client91940.view.ContentShowView;

public class ContentMenuBinder {
    public final ContentShowView contentView;

    public ContentMenuBinder(ContentShowView contentshowview) {
        contentView = contentshowview;
    }

    public void bindMenu(Menu menu) {
        // The menu is stored first so that reloadMenu works on it; OrgURL must not be null, and an
        // empty OrgURL passes false.
        contentView.mMenu = menu;
        contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
