/*
 * Launches an order's first action with the adapter's screen when the row's button is tapped.
 */
package unnamed;

import android.view.View;

/**
 * Runs an order's first action from its row in my orders.
 */
public final class FirstActionClickListener implements View.OnClickListener {
    private final MyOrderListAdapter adapter;
    private final OrderInfo order;

    public FirstActionClickListener(MyOrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Always uses the first action, so the order must have at least one action or get()
        // throws.
        ProductListLauncher.launch(adapter.activity, order.actions.get(0), null);
    }
}
