/*
 * When a returning activity reports result code 60235, this empties the order list, resets paging
 * to page 1 and reloads on a new thread. The request code is not checked.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

public final class MyOrderResultListener implements ActivityResultCallback {

    private WeShopMyOrderView view;

    public MyOrderResultListener(WeShopMyOrderView view) {
	this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (resultCode == 60235) {
	    WeShopMyOrderView.getOrderList(this.view).clear();
	    WeShopMyOrderView.setPage(this.view, 1);
	    Thread thread = new Thread(WeShopMyOrderView.getLoadRunnable(this.view));
	    thread.start();
	}
    }
}
