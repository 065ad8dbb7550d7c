/*
 * Posted when a history load returns a failed status; on the handler's thread it shows that
 * status's message through the list view's showMessage.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

final class HistoryLoadSuccessRunnable implements Runnable {
    private HistoryLoadRunnable runnable;

    HistoryLoadSuccessRunnable(HistoryLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(this.runnable.listView, WeShopMessageHistroyListView.getHostActivity(this.runnable.listView), WeShopMessageHistroyListView.getHistoryResult(this.runnable.listView).status.message);
    }
}
