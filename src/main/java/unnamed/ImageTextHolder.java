/*
 * Holds a grid cell's image and text views; the constructor ignores both of its arguments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one grid cell.
 */
final class ImageTextHolder {
    ImageView image;
    TextView text;

    ImageTextHolder(ModuleGridAdapter adapter, byte unused) {
    }
}
