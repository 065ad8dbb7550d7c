/*
 * Reacts to a returning activity with result code 60235 by starting a thread that reloads the
 * order detail through OrderDetailReloadRunnable. The result code is passed as that runnable's
 * request code, so its check passes.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

public final class OrderDetailResultListener implements ActivityResultCallback {

    final WeShopOrderDetailPage page;

    public OrderDetailResultListener(WeShopOrderDetailPage page) {
	this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (resultCode == 60235) {
	    new Thread(new OrderDetailReloadRunnable(this, resultCode)).start();
	}
    }
}
