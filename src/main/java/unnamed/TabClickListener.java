/*
 * When a tab label is clicked, stores its ActionItem as the grid's selected item and asks the grid
 * to update its tabs.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CListGridView;

final class TabClickListener
    implements android.view.View.OnClickListener
{

    TabClickListener(TabListAdapter tablistadapter, ActionItem actionitem)
    {
        adapter = tablistadapter;
        item = actionitem;
    }

    public final void onClick(View view)
    {
        CListGridView.setSelectedItem(adapter.gridView, item);
        CListGridView.updateTabs(adapter.gridView);
    }

    private TabListAdapter adapter;
    private ActionItem item;
}
