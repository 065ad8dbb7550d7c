/*
 * On click, hands the stored action item to ProductListLauncher.launch with the detail page's
 * activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

public final class OrderDetailActionListener implements View.OnClickListener {

    private WeShopOrderDetailPage page;
    private ActionItem item;

    public OrderDetailActionListener(WeShopOrderDetailPage page, ActionItem item) {
	this.page = page;
	this.item = item;
    }

    @Override
    public final void onClick(View v) {
	ProductListLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
    }
}
