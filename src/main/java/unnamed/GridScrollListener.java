/*
 * Loads the next page of a grid when the grid is scrolled to its end.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client91940.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
	private CListGridImgTxtView gridView;

	public GridScrollListener(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}

	/**
	 * Example: with 20 items, 8 visible and the first at 12, the end is reached; if 12 differs
	 * from the last recorded position, pages remain and no load is running, the page advances and
	 * a worker thread loads it. Recording the position first stops repeat triggers at the same
	 * end, and a list that fits on screen never triggers.
	 */
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int teotalItemCount) {
		// 判断当前显示的项，加上显示的项的Count等于总项数，并显示的项不为上一次return给gridView的目标
		if (visibleItemCount < teotalItemCount
				&& firstVisibleItem + visibleItemCount == teotalItemCount
				&& firstVisibleItem != CListGridImgTxtView.getLastPosition(gridView)
				&& CListGridImgTxtView.getCurrentPage(gridView) < CListGridImgTxtView.getPageCount(gridView)
				&& !CListGridImgTxtView.isLoading(gridView)) {
			// 标记gridView当前滚动状态
			CListGridImgTxtView.setLastPosition(gridView, firstVisibleItem);
			CListGridImgTxtView.setRefresh(gridView, false);
			CListGridImgTxtView.advancePage(gridView);
			CListGridImgTxtView.getLoadingDialog(gridView).show();
			new Thread(CListGridImgTxtView.getLoadRunnable(gridView)).start();
		}
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
