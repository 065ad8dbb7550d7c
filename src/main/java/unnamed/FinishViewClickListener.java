/*
 * Click handler that builds a MY_ORDERS action with the parameter FilterType=0 and runs a
 * NetworkTask for it from the finish view's host activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopFinishView;

public final class FinishViewClickListener implements View.OnClickListener {
    private WeShopFinishView finishView;

    public FinishViewClickListener(WeShopFinishView v) {
        this.finishView = v;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = ProductListLauncher.MY_ORDERS;
        actionItem.actionParam = "FilterType=0";

        new NetworkTask(WeShopFinishView.getHostActivity(this.finishView), actionItem, 1, null, null, null)
                .execute(new Object[0]);
    }
}
