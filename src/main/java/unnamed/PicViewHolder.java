/*
 * Holds a picture cell's thumbnail, progress text and mask, and delete button for PicGridAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one picture cell of PicGridAdapter.
 */
final class PicViewHolder {
    ImageView thumb;
    TextView percentText;
    View progressMask;
    ImageView deleteButton;

    PicViewHolder(PicGridAdapter adapter) {
    }
}
