/*
 * Holds the child views of one history row so MessageAdapter can reuse them through the row's tag;
 * the constructor argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

public final class HistoryViewHolder {
    ImageView imageView;
    TextView timeView;
    TextView contentView;
    ImageView actionView;

    HistoryViewHolder(WeShopMessageHistroyListView l) {
    }
}
