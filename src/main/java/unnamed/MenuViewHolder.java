/*
 * Holds the icon and text views of one menu row for MenuAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu row.
 */
final class MenuViewHolder {
    ImageView icon;
    TextView text;

    MenuViewHolder(MenuAdapter adapter) {
    }
}
