/*
 * On click, launches the submit info's receiverAction through ProductListLauncher with the submit
 * view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopOrderSubmitView;

public final class OrderSubmitActionListener implements View.OnClickListener {

    private WeShopOrderSubmitView view;

    public OrderSubmitActionListener(WeShopOrderSubmitView view) {
	this.view = view;
    }

    @Override
    public final void onClick(View v) {
	ProductListLauncher.launch(WeShopOrderSubmitView.getActivity(this.view),
		WeShopOrderSubmitView.getSubmitInfo(this.view).receiverAction, null);
    }
}
