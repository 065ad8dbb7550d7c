/*
 * Background job that fetches one page of latest messages, 20 at the current page, and stores the
 * result on the list view. A failed status or a thrown exception clears the loading flag and posts
 * a runnable that shows the message through the handler. Success calls notifyLoaded and leaves the
 * flag set.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

public final class LastLoadRunnable implements Runnable {
    final WeShopMessageLastListView listView;

    public LastLoadRunnable(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.setLoading(this.listView, true);
        try {
            WeShopMessageLastListView.setLastResult(this.listView, ApiClient.getLastMessages(WeShopMessageLastListView.getHostActivity(this.listView), 20, WeShopMessageLastListView.getCurrentPage(this.listView)));

            if (!WeShopMessageLastListView.getLastResult(this.listView).status.success) {
                WeShopMessageLastListView.setLoading(this.listView, false);
                WeShopMessageLastListView.getHandler(this.listView).post(new LastLoadSuccessRunnable(this));
            } else {
                WeShopMessageLastListView.notifyLoaded(this.listView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            WeShopMessageLastListView.setLoading(this.listView, false);
            WeShopMessageLastListView.getHandler(this.listView).post(new LastLoadErrorRunnable(this, ex));
        }
    }
}
