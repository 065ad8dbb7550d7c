/*
 * A ScrollView that can be dragged up to 60 dp past its top. On release above the top it records
 * the offset and a step size and starts ScrollHandler, which reads and moves the offset through
 * the static accessors; while that runs, scrollTo bypasses ScrollView's clamping so positions
 * above the top can be shown. A new touch stops the spring back.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.DisplayUtil;
import unnamed.ScrollHandler;

/**
 * A page's scroll view that can be pulled past its top; let go, it springs back in steps that
 * ScrollHandler runs every 5 ms.
 */
public class MyScrollViewTo extends ScrollView {
    private final ScrollHandler handler = new ScrollHandler(this);
    /**
     * 60 dp in pixels: how far a drag may pull past either edge.
     */
    private final int maxOverScroll;
    /**
     * The scroll position above the top at release (negative), moved toward zero by the handler.
     */
    private int offset;
    /**
     * Pixels moved per handler step.
     */
    private int step;
    private boolean autoScrolling;

    public MyScrollViewTo(Context context) {
        super(context);
        maxOverScroll = DisplayUtil.dipToPx(context, 60);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int rangeX, int rangeY, int maxX, int maxY, boolean touch) {
        // Over scroll is only allowed while a finger drags; flings and programmatic scrolls get no
        // overscroll.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, rangeX, rangeY, maxX, touch ? maxOverScroll : 0, touch);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch hands control back to the finger, so scrollTo clamps again.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            autoScrolling = false;
        boolean handled = super.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && getScrollY() < 0) {
            offset = getScrollY();
            // A tenth of the distance to the top, at least one pixel: an offset of -95 gives a
            // step of 9.
            step = Math.max(1, -offset / 10);
            autoScrolling = true;
            handler.sendEmptyMessage(0);
        }
        return handled;
    }

    @Override
    public void scrollTo(int x, int y) {
        // While springing back the offset may lie above the top, which ScrollView would clamp.
        if (autoScrolling)
            onOverScrolled(x, y, false, false);
        else
            super.scrollTo(x, y);
    }

    public static int getOffset(MyScrollViewTo view) {
        return view.offset;
    }

    public static void setOffset(MyScrollViewTo view, int offset) {
        view.offset = offset;
    }

    public static void addOffset(MyScrollViewTo view, int delta) {
        view.offset += delta;
    }

    public static int getStep(MyScrollViewTo view) {
        return view.step;
    }

    public static boolean isAutoScrolling(MyScrollViewTo view) {
        return view.autoScrolling;
    }

    public static ScrollView getScrollView(MyScrollViewTo view) {
        return view;
    }
}
