/*
 * Holds the text and icon views of one ChoiceListAdapter row, so the row does not look them up
 * again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one choice row of ChoiceListAdapter.
 */
final class ChoiceViewHolder {
    TextView text;
    ImageView icon;

    /**
     * The adapter is not kept.
     */
    ChoiceViewHolder(ChoiceListAdapter adapter) {
    }
}
