/*
 * Runs off the UI thread to fetch the order detail for the activity's action parameter and store
 * it on the page. A failed status posts the status message to the page's handler. Success calls
 * page.onLoaded() from this same thread. An exception posts its message.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

public final class OrderDetailLoadRunnable implements Runnable {

    final WeShopOrderDetailPage page;

    public OrderDetailLoadRunnable(WeShopOrderDetailPage page) {
	this.page = page;
    }

    @Override
    public final void run() {
	try {
	    WeShopOrderDetailPage.setOrderDetail(this.page,
		    ApiClient.getOrderDetail(WeShopOrderDetailPage.getActivity(this.page),
			    WeShopOrderDetailPage.getActivity(this.page).actionItem.actionParam));
	    if (!WeShopOrderDetailPage.getOrderDetail(this.page).status.success) {
		WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailUpdateRunnable(this));
	    } else {
		this.page.onLoaded();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorRunnable(this, e));
	}

    }
}
