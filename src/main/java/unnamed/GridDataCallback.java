/*
 * When the data changes, hands the grid view's current items to its adapter so the adapter shows
 * the latest list.
 */
package unnamed;

import cn.ralrotra.client91940.view.CListGridImgTxtView;

public final class GridDataCallback implements DataCallback {
	private CListGridImgTxtView view;

	public GridDataCallback(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onDataChanged() {
		CListGridImgTxtView.getAdapter(view).setItems(CListGridImgTxtView.getItems(view));
	}
}
