/*
 * A Gallery whose moveNext and movePrevious may be called from any thread: each posts a one-step
 * selection change to the UI thread, where the bounds are checked, so a step past either end is
 * ignored.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A gallery that can be stepped from any thread: each step is posted to the UI thread.
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void moveNext() {
        step(1);
    }

    public void movePrevious() {
        step(-1);
    }

    /**
     * The position is read when the posted task runs, so queued steps each build on the selection
     * left by the one before; with no selection (position -1) moveNext goes to item 0.
     */
    private void step(final int delta) {
        post(new Runnable() {
            public void run() {
                int position = getSelectedItemPosition() + delta;
                if (position >= 0 && position < getCount())
                    setSelection(position, true);
            }
        });
    }
}
