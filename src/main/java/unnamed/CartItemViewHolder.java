/*
 * Holds the views of one cart row so getView can reuse them. Which fields are set depends on
 * whether the row shows a gift or an ordinary product.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

public final class CartItemViewHolder {

    TextView nameText;
    EditText remarkInput;
    CartCountWatcher remarkWatcher;
    TextView priceText;
    TextView specText;
    TextView countText;
    TextView freightText;
    TextView totalText;
    LinearLayout giftLayout;
    TextView removeButton;
    TextView noteText;

    CartItemViewHolder(WeShopOrderCartView view) {
    }
}
