/*
 * Posted to the list view's handler after a latest-message load throws; when run it shows the
 * exception's message through showMessage on the host activity.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

final class LastLoadErrorRunnable implements Runnable {
    private LastLoadRunnable runnable;
    private Exception exception;

    LastLoadErrorRunnable(LastLoadRunnable runnable, Exception exception) {
        this.runnable = runnable;
        this.exception = exception;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showMessage(this.runnable.listView, WeShopMessageLastListView.getHostActivity(this.runnable.listView), this.exception.getMessage());
    }
}
