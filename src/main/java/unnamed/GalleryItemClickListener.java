/*
 * On a gallery image tap, switches the view to load mode 1 and copies the item's parameter onto
 * the view's action item. It then runs the view's load on a worker thread behind a new loading
 * dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CListGalleryView;

final class GalleryItemClickListener implements View.OnClickListener {
	private GalleryAdapter adapter;
	
	private GalleryItem item;

	GalleryItemClickListener(GalleryAdapter adapter, GalleryItem item) {
		this.adapter = adapter;
		this.item=item;
	}
	public final void onClick(View view) {
		CListGalleryView.setLoadMode(adapter.view, 1);
		CListGalleryView.getActionItem(adapter.view).actionParam = this.item.actionParam;
		CListGalleryView.setLoading(adapter.view, true);
		CListGalleryView.setLoadingDialog(adapter.view, LoadingDialog.create(view.getContext()));
		CListGalleryView.getLoadingDialog(adapter.view).show();
		new Thread(CListGalleryView.getLoadRunnable(adapter.view)).start();
	}
}
