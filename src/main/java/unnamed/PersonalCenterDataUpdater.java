/*
 * Runs on the UI thread with a PageResponse and applies it to the personal-center view in order.
 * It updates the page counters and the list's last-page flag, closes the loading dialog, stores
 * the response, then changes the items and card pairs. Last, it chooses between the list and the
 * empty view. Later pages always rebuild the card pairs; the first page replaces the items and
 * rebuilds the pairs only when the refresh flag is set and the adapter exists.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

final class PersonalCenterDataUpdater implements Runnable
{
	PersonalCenterDataUpdater(final PersonalCenterLoadTask paramPersonalCenterLoadTask, PageResponse paramPageResponse)
	{
		this.loadTask = paramPersonalCenterLoadTask;
		this.response = paramPageResponse;
	}

	public final void run()
	{
		WeShopPersonalCenterView.setPageIndex(this.loadTask.personalCenterView, this.response.pageInfo.pageIndex);
		WeShopPersonalCenterView.setPageCount(this.loadTask.personalCenterView, this.response.pageInfo.pageCount);
		// Example: pageIndex 3 of pageCount 3 sets isLastPage true; page 2 of 3 sets it false.
		if (WeShopPersonalCenterView.getPageIndex(this.loadTask.personalCenterView) == WeShopPersonalCenterView.getPageCount(this.loadTask.personalCenterView))
			WeShopPersonalCenterView.getListView(this.loadTask.personalCenterView).isLastPage = true;
		else
			WeShopPersonalCenterView.getListView(this.loadTask.personalCenterView).isLastPage = false;
		WeShopPersonalCenterView.getLoadingDialog(this.loadTask.personalCenterView).dismiss();
		WeShopPersonalCenterView.setPageResponse(this.loadTask.personalCenterView, this.response);
		if (WeShopPersonalCenterView.getPageIndex(this.loadTask.personalCenterView) > 1)
		{
			// further pages are appended to the items already shown
			WeShopPersonalCenterView.getItems(this.loadTask.personalCenterView).addAll(this.response.items);
			// The pairs are rebuilt from the whole accumulated list, not just the new page, and
			// the adapter's list is swapped before notifyDataSetChanged so the redraw uses it.
			WeShopPersonalCenterView.setCardPairs(this.loadTask.personalCenterView, WeShopPersonalCenterView.toCardPairs(this.loadTask.personalCenterView, WeShopPersonalCenterView.getItems(this.loadTask.personalCenterView)));
			WeShopPersonalCenterView.getCardPairAdapter(this.loadTask.personalCenterView).pairs = WeShopPersonalCenterView.getCardPairs(this.loadTask.personalCenterView);
			WeShopPersonalCenterView.getCardPairAdapter(this.loadTask.personalCenterView).notifyDataSetChanged();
		}
		else
		{
			WeShopPersonalCenterView.setItems(this.loadTask.personalCenterView, this.response.items);
			// The flag is cleared once it is used, so a later first-page response without a new
			// refresh leaves the adapter's pairs as they are.
			if ((WeShopPersonalCenterView.isRefreshPending(this.loadTask.personalCenterView)) && (WeShopPersonalCenterView.getCardPairAdapter(this.loadTask.personalCenterView) != null))
			{
				WeShopPersonalCenterView.setRefreshPending(this.loadTask.personalCenterView, false);
				WeShopPersonalCenterView.setCardPairs(this.loadTask.personalCenterView, WeShopPersonalCenterView.toCardPairs(this.loadTask.personalCenterView, this.response.items));
				WeShopPersonalCenterView.getCardPairAdapter(this.loadTask.personalCenterView).pairs = WeShopPersonalCenterView.getCardPairs(this.loadTask.personalCenterView);
				WeShopPersonalCenterView.getCardPairAdapter(this.loadTask.personalCenterView).notifyDataSetChanged();
			}
		}
		// Checked after both branches, so an empty first page shows the empty view even when items
		// were shown before.
		if (WeShopPersonalCenterView.getItems(this.loadTask.personalCenterView).size() > 0)
		{
			WeShopPersonalCenterView.getListView(this.loadTask.personalCenterView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.loadTask.personalCenterView).setVisibility(View.GONE);
		}
		else
		{
			WeShopPersonalCenterView.getEmptyView(this.loadTask.personalCenterView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(this.loadTask.personalCenterView).setVisibility(View.GONE);
		}
	}

	final PersonalCenterLoadTask loadTask;
	private PageResponse response;
}
