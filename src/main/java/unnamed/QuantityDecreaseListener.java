/*
 * Handles the quantity dialog's minus button. It reads the current buy count from the view's sku
 * info and sets the dialog's range one lower.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.MyRange;
import cn.ralrotra.client91940.view.WeShopOrderSubmitView;

/**
 * The quantity dialog's "-": one fewer, down to one.
 */
final class QuantityDecreaseListener implements View.OnClickListener {
    private final OrderSubmitQuantityListener listener;

    QuantityDecreaseListener(OrderSubmitQuantityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The range is looked up in the dialog on each click, so the listener keeps no view of its
        // own.
        MyRange range = (MyRange) WeShopOrderSubmitView.getQuantityDialog(listener.view).findViewById(R.id.spec_submit_order_quantity_range);
        int count = WeShopOrderSubmitView.getSkuInfo(listener.view).buyCount;
        // With buyCount 3 the range is set to 2; with buyCount 1 nothing changes.
        if (count > 1)
            range.setCount(count - 1);
    }
}
