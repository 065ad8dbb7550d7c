/*
 * Holds the label and icon views of one TabListAdapter row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one tab row of TabListAdapter.
 */
final class ViewHolder {
    TextView label;
    ImageView icon;

    ViewHolder(TabListAdapter adapter) {
    }
}
