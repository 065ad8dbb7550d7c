/*
 * On click, marks the order detail's second action (index 1) as disabled and launches it through
 * ProductListLauncher. The actions list needs at least two entries.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

public final class OrderDetailRebuyListener implements View.OnClickListener {

    private WeShopOrderDetailPage page;

    public OrderDetailRebuyListener(WeShopOrderDetailPage page) {
	this.page = page;
    }

    @Override
    public final void onClick(View v) {
	((ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1)).enabled = false;
	ProductListLauncher.launch(WeShopOrderDetailPage.getActivity(this.page),
		(ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1), null);
    }
}
