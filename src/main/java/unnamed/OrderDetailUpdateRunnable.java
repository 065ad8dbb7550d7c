/*
 * Posted to the page's handler when the detail loads with a failed status, so the status message
 * is shown on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

final class OrderDetailUpdateRunnable implements Runnable {

    private OrderDetailLoadRunnable task;

    OrderDetailUpdateRunnable(OrderDetailLoadRunnable task) {
	this.task = task;
    }

    @Override
    public final void run() {
	WeShopOrderDetailPage.showMessage(this.task.page, WeShopOrderDetailPage.getActivity(this.task.page),
		WeShopOrderDetailPage.getOrderDetail(this.task.page).status.message);
    }
}
