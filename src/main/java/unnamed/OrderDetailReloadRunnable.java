/*
 * Already running on a thread started by OrderDetailResultListener, this starts a further thread
 * with the page's load runnable when the code it was given is 60235.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

final class OrderDetailReloadRunnable implements Runnable {

    private OrderDetailResultListener listener;
    private int requestCode;

    OrderDetailReloadRunnable(OrderDetailResultListener listener, int requestCode) {
	this.listener = listener;
	this.requestCode = requestCode;
    }

    @Override
    public final void run() {
	if (requestCode == 60235) {
	    Thread thread = new Thread(WeShopOrderDetailPage.getLoadRunnable(this.listener.page));
	    thread.start();
	}
    }
}
