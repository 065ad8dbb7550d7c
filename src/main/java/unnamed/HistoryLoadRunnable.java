/*
 * Background job that fetches one page of message history, ten messages at the list view's current
 * page, using the action item's parameter, and stores the result on the list view. A failed status
 * or a thrown exception posts a runnable to the list view's handler so that the message is shown
 * there. A successful status calls notifyLoaded and leaves the loading flag set;
 * HistoryUpdateRunnable clears it at its end.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

public final class HistoryLoadRunnable implements Runnable {
    final WeShopMessageHistroyListView listView;

    public HistoryLoadRunnable(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // The flag blocks new loads while this runs. Both failure paths clear it.
        WeShopMessageHistroyListView.setLoading(this.listView, true);

        try {
            // The page size is fixed at 10, and the current page must already be advanced by the
            // caller, as RetryClickListener does through prepareNextPage.
            WeShopMessageHistroyListView.setHistoryResult(this.listView, ApiClient.getMessageHistory(WeShopMessageHistroyListView.getHostActivity(this.listView), WeShopMessageHistroyListView.getActionItem(this.listView).actionParam, 10, WeShopMessageHistroyListView.getCurrentPage(this.listView)));

            if (!WeShopMessageHistroyListView.getHistoryResult(this.listView).status.success) {
                WeShopMessageHistroyListView.setLoading(this.listView, false);
                WeShopMessageHistroyListView.getHandler(this.listView).post(new HistoryLoadSuccessRunnable(this));
            } else {
                WeShopMessageHistroyListView.notifyLoaded(this.listView);
            }
        } catch (Exception ex) {
            WeShopMessageHistroyListView.setLoading(this.listView, false);
            WeShopMessageHistroyListView.getHandler(this.listView).post(new HistoryLoadErrorRunnable(this, ex));
        }
    }
}
