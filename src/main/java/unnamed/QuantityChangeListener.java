/*
 * Connects the quantity range to the order view. Each value the range reports is written into the
 * view's sku info, and the same value is shown as the buy count.
 */
package unnamed;

import cn.ralrotra.client91940.component.MyRange;
import cn.ralrotra.client91940.view.WeShopOrderSubmitView;

/**
 * Takes a count from the quantity range (already capped at the stock) as the count bought; less
 * than one is left out.
 */
final class QuantityChangeListener implements MyRange.OnChangeListener {
    private final OrderSubmitQuantityListener listener;

    QuantityChangeListener(OrderSubmitQuantityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChanged(int value) {
        // Zero or a negative value leaves the stored count as it was.
        if (value < 1)
            return;
        // The sku's buyCount is stored as well as shown because the "+" and "-" listeners step
        // from buyCount.
        WeShopOrderSubmitView.getSkuInfo(listener.view).buyCount = value;
        WeShopOrderSubmitView.setBuyCount(listener.view, value);
    }
}
