/*
 * Pages the album by hand: the down position is stored on the activity, and the up position is
 * compared with it to decide the move.
 */
package unnamed;

import android.view.MotionEvent;
import android.widget.Gallery;

import cn.ralrotra.client91940.AlbumActivity;

/**
 * The album's swipes: a mostly sideways drag longer than a sixth of the screen moves to the next
 * picture (leftward) or the previous one (rightward). The page's own rightward slide is turned off
 * so that it does not open the menu.
 */
public final class AlbumTouchCallback implements TouchCallback {
    private final AlbumActivity activity;

    public AlbumTouchCallback(AlbumActivity activity) {
        this.activity = activity;
        activity.mainLayout.slideEnabled = false;
    }

    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            AlbumActivity.setTouchX(activity, event.getX());
            AlbumActivity.setTouchY(activity, event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - AlbumActivity.getTouchX(activity);
            float dy = event.getY() - AlbumActivity.getTouchY(activity);
            Gallery gallery = AlbumActivity.getGallery(activity);
            // Ignores short or mostly vertical swipes. On a 720-pixel screen the threshold is 120
            // pixels, so a dx of -150 with a dy of 40 moves forward, while a dx of -100 does
            // nothing.
            if (Math.abs(dx) < activity.screenWidth / 6 || Math.abs(dx) < Math.abs(dy))
                return;
            int position = gallery.getSelectedItemPosition() + (dx < 0 ? 1 : -1);
            // Stays put at either end instead of wrapping around.
            if (position >= 0 && position < gallery.getCount())
                gallery.setSelection(position);
        }
    }
}
