/*
 * Sets a light grey background on press and clears it to transparent on release or cancel, so a
 * row scrolled away mid-press does not stay grey; the constructor's arguments are ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights an options row while it is pressed; the click itself goes on to the row's listener.
 */
final class MenuTouchListener implements View.OnTouchListener {

    MenuTouchListener(OptionListAdapter adapter, int position) {
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundColor(0xFFE0E0E0);
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            view.setBackgroundColor(0);
        return false;
    }
}
