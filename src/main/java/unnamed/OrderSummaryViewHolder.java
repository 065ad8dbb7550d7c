/*
 * Holds the picture, text and two action views of one goods line in the order detail for its
 * adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a goods line in the order detail.
 */
public final class OrderSummaryViewHolder {
    ImageView image;
    TextView itemNameText;
    TextView specNameText;
    TextView orderIdText;
    TextView priceText;
    TextView countText;
    TextView action0Text;
    TextView action1Text;

    OrderSummaryViewHolder(OrderDetailItemsAdapter adapter) {
    }
}
