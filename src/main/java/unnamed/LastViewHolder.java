/*
 * Holds the child views of one latest-message row so LastMessageAdapter can reuse them through the
 * row's tag; the constructor argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

public final class LastViewHolder {
    ImageView imageView;
    TextView titleView;
    TextView timeView;
    TextView countView;
    TextView contentView;

    LastViewHolder(WeShopMessageLastListView l) {
    }
}
