/*
 * Holds a row's three views for reuse. All of them start null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one list row.
 */
final class TextHolder {
    TextView title;
    TextView tag;
    ImageView image;

    TextHolder(ModuleListAdapter adapter) {
    }
}
