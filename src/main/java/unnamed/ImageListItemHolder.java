/*
 * Holds one action-list row's icon and title views together with the adapter that built the row,
 * so the row can be filled again when reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the image viewer's action list.
 */
final class ImageListItemHolder {
    final ImageListAdapter adapter;
    ImageView icon;
    TextView title;

    ImageListItemHolder(ImageListAdapter adapter) {
        this.adapter = adapter;
    }
}
