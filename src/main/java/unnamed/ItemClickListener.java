package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CListGridView;

/**
 * Selects index 1, stores the item's actionParam as the click task's id, then shows the loading dialog
 * and starts the load task.
 */
final class ItemClickListener
    implements android.view.View.OnClickListener
{

    ItemClickListener(ItemGridAdapter itemgridadapter, GalleryItem galleryitem)
    {
        adapter = itemgridadapter;
        item = galleryitem;
    }

    public final void onClick(View view)
    {
        CListGridView.setSelectedIndex(adapter.gridView, 1);
        // Set before the thread starts so the load task sees this item's value.
        CListGridView.getLoadTask(adapter.gridView).itemId = item.actionParam;
        CListGridView.setLoading(adapter.gridView, true);
        CListGridView.getLoadingDialog(adapter.gridView).show();
        (new Thread(CListGridView.getLoadTask(adapter.gridView))).start();
    }

    private GalleryItem item;
    private ItemGridAdapter adapter;
}
