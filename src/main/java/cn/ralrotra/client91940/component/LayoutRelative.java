/*
 * dispatchTouchEvent lets the children handle each event first, then passes it to the callback,
 * then feeds it to a GestureDetector driven by SwipeGestureListener. When the detector reports a
 * gesture while touchDown is set (the listener sets it through setTouchDown), the flag is cleared
 * and the slide target is clicked. The return value is always the children's result, so the slide
 * never consumes the event. gestureEnabled and slideEnabled are only stored in this class.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.SwipeGestureListener;
import unnamed.TouchCallback;

/**
 * The container that pages are shown in. It tells its callback of every touch after its children
 * have seen it, and a rightward drag that began here clicks the slide target, which slides the
 * page aside.
 */
public class LayoutRelative extends RelativeLayout {
    public boolean gestureEnabled = true;
    public boolean slideEnabled = true;
    private boolean touchDown;
    private View slideTarget;
    private TouchCallback callback;
    private final GestureDetector detector;

    public LayoutRelative(Context context) {
        this(context, null);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is given this layout, so it can read and set touchDown and the slide target
        // through the static accessors.
        detector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    public void setOndispatchTouchEvent(TouchCallback callback) {
        this.callback = callback;
    }

    /** Lets a rightward drag slide the page aside, or not. */
    public void setTouchable(boolean touchable) {
        // Only slideEnabled changes; gestureEnabled keeps its value.
        slideEnabled = touchable;
    }

    public void setSlideTarget(View target) {
        slideTarget = target;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Calling super first means children see the event before the callback and the swipe
        // detection do.
        boolean handled = super.dispatchTouchEvent(event);
        if (callback != null)
            callback.onTouch(event);
        // touchDown is cleared before the click, so one drag clicks the target once, even if the
        // detector reports more events from it.
        if (detector.onTouchEvent(event) && touchDown && slideTarget != null) {
            touchDown = false;
            slideTarget.performClick();
        }
        // The children's result is returned unchanged, so the callback and the slide never decide
        // whether the event was consumed.
        return handled;
    }

    public static void setTouchDown(LayoutRelative layout, boolean down) {
        layout.touchDown = down;
    }

    public static boolean isTouchDown(LayoutRelative layout) {
        return layout.touchDown;
    }

    public static View getSlideTarget(LayoutRelative layout) {
        return layout.slideTarget;
    }
}
