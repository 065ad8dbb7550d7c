/*
 * A single-method callback that returns nothing, so it cannot consume the event.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Told of every touch that reaches a page's container.
 */
public interface TouchCallback {
    void onTouch(MotionEvent event);
}
