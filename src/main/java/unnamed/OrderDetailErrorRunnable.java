/*
 * Posted to the detail page's handler when loading throws, so the exception's message is shown on
 * that handler's thread.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

final class OrderDetailErrorRunnable implements Runnable {

    private OrderDetailLoadRunnable task;
    private Exception error;

    OrderDetailErrorRunnable(OrderDetailLoadRunnable task, Exception error) {
	this.task = task;
	this.error = error;
    }

    @Override
    public final void run() {
	WeShopOrderDetailPage.showMessage(this.task.page, WeShopOrderDetailPage.getActivity(this.task.page),
		this.error.getMessage());
    }
}
