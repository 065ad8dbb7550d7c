/*
 * Click listener that launches a goods line's second action through ProductListLauncher.
 */
package unnamed;

import android.view.View;

/**
 * Runs the second action of a goods line in the order detail.
 */
public final class OrderItemAltActionListener implements View.OnClickListener {
    private final OrderDetailItemsAdapter adapter;
    private final OrderItem item;

    public OrderItemAltActionListener(OrderDetailItemsAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // actions must hold at least two entries, or get(1) throws IndexOutOfBoundsException.
        ProductListLauncher.launch(adapter.context, item.actions.get(1), null);
    }
}
