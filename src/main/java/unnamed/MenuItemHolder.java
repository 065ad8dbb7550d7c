/*
 * Holds an options row's title and icon views; the adapter argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one options row.
 */
final class MenuItemHolder {
    TextView title;
    ImageView icon;

    MenuItemHolder(OptionListAdapter adapter) {
    }
}
