/*
 * One click listener for two lists: which constructor built it decides whether a tap shows the
 * order or a goods page.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * A tap on an order in my orders opens the order; on a goods line of the order detail it opens
 * that goods page.
 */
public final class OrderItemClickListener implements View.OnClickListener {
    private final BaseActivity activity;
    private final WeShopMyOrderView orderView;
    private final OrderItem item;

    /**
     * The order stands for its first goods line, so it must have at least one.
     */
    public OrderItemClickListener(MyOrderListAdapter adapter, OrderInfo order) {
        activity = adapter.activity;
        orderView = adapter.orderView;
        item = order.items.get(0);
    }

    public OrderItemClickListener(OrderDetailItemsAdapter adapter, OrderItem item) {
        activity = adapter.context;
        orderView = null;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the my-orders constructor can set orderView; the detail one leaves it null.
        if (orderView != null) {
            new WeShopOrderBinder(orderView).showOrder(item);
            return;
        }
        // Builds a GOODS_DETAIL action from the line, so ProductListLauncher opens its goods page
        // for a result from this host.
        ActionItem goods = new ActionItem();
        goods.actionType = ProductListLauncher.GOODS_DETAIL;
        goods.actionParam = item.detail;
        goods.title = item.itemName;
        ProductListLauncher.launch(activity, goods, null);
    }
}
