/*
 * Posted when a latest-message load returns a failed status; on the handler's thread it shows that
 * status's message through showMessage.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

final class LastLoadSuccessRunnable implements Runnable {
    private LastLoadRunnable runnable;

    LastLoadSuccessRunnable(LastLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showMessage(this.runnable.listView, WeShopMessageLastListView.getHostActivity(this.runnable.listView), WeShopMessageLastListView.getLastResult(this.runnable.listView).status.message);
    }
}
