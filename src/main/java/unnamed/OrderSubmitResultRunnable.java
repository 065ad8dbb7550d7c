/*
 * Posted to the submit view's handler when submission returns a failed status, so the status
 * message is shown on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderSubmitView;

final class OrderSubmitResultRunnable implements Runnable {

    private OrderSubmitTask task;
    private ApiResult result;

    OrderSubmitResultRunnable(OrderSubmitTask task, ApiResult result) {
	this.task = task;
	this.result = result;
    }

    @Override
    public final void run() {
	WeShopOrderSubmitView.showMessage(this.task.listener.view,
		WeShopOrderSubmitView.getActivity(this.task.listener.view), this.result.status.message);
    }
}
