/*
 * Starts order submission. With an address set, it shows the loading dialog and runs
 * OrderSubmitTask on a new thread, and that task dismisses the dialog. Without an address, it
 * shows a message asking for a delivery address.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {

    final WeShopOrderSubmitView view;

    public OrderSubmitClickListener(WeShopOrderSubmitView view) {
	this.view = view;
    }

    @Override
    public final void onClick(View v) {
	if (WeShopOrderSubmitView.getSubmitInfo(this.view).address != null) {
	    WeShopOrderSubmitView.getLoadingDialog(this.view).show();
	    Thread thread = new Thread(new OrderSubmitTask(this));
	    thread.start();
	} else {
	    WeShopOrderSubmitView.showMessage(this.view, WeShopOrderSubmitView.getActivity(this.view), "请填写收货地址！");
	}
    }
}
