/*
 * Posted to the list view's handler after a history load throws; when run it shows the exception's
 * message through showMessage, using the host activity of the loading runnable's list view.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorRunnable implements Runnable {
    private HistoryLoadRunnable runnable;
    private Exception exception;

    HistoryLoadErrorRunnable(HistoryLoadRunnable runnable, Exception exception) {
        this.runnable = runnable;
        this.exception = exception;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(this.runnable.listView, WeShopMessageHistroyListView.getHostActivity(this.runnable.listView), this.exception.getMessage());
    }
}
