/*
 * Reloads the grid view, through its static reload, whenever this reload callback fires.
 */
package unnamed;

import cn.ralrotra.client91940.view.CListGridImgTxtView;

public final class GridReloadCallback implements ReloadCallback {
	private CListGridImgTxtView view;

	public GridReloadCallback(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onReload() {
		CListGridImgTxtView.reload(view);
	}
}
