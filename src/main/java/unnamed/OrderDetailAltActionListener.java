package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

/**
 * Behaves like OrderDetailActionListener, but as a separate listener for the second action.
 */
public final class OrderDetailAltActionListener implements View.OnClickListener {

    private WeShopOrderDetailPage page;
    private ActionItem item;

    public OrderDetailAltActionListener(WeShopOrderDetailPage page, ActionItem item) {
	this.page = page;
	this.item = item;
    }

    @Override
    public final void onClick(View v) {
	ProductListLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
    }
}
