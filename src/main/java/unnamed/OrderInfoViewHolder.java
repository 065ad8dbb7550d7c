/*
 * Holds the five text views of the order detail's info line for OrderDetailItemsAdapter.
 */
package unnamed;

import android.widget.TextView;

/**
 * The views of the order detail's info line.
 */
public final class OrderInfoViewHolder {
    TextView orderIdText;
    TextView statusText;
    TextView timeText;
    TextView priceText;
    TextView totalPriceText;

    OrderInfoViewHolder(OrderDetailItemsAdapter adapter) {
    }
}
