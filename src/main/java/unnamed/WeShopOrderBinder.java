/*
 * Passes an order to the wrapped WeShopMyOrderView through displayOrder; the view is fixed when
 * the binder is built.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

public class WeShopOrderBinder {
    public final WeShopMyOrderView orderView;

    public WeShopOrderBinder(WeShopMyOrderView weshopmyorderview) {
        orderView = weshopmyorderview;
    }

    public void showOrder(OrderItem orderitem) {
        orderView.displayOrder(orderitem);
    }
}
