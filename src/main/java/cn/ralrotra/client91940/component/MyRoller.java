/*
 * A FrameLayout holding two page frames; backPage is added first, so frontPage draws over it.
 * setAnimation hides the front page and slides the back page in from one full own width to the
 * right, or in mode 1 one full own height below, over 500 ms, and the back page stays where the
 * animation ends.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A one-row ticker: the back page rolls in over the front page, upward in mode 1 and from the
 * right otherwise.
 */
public class MyRoller extends FrameLayout {
    public FrameLayout frontPage;
    public FrameLayout backPage;

    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPage = new FrameLayout(context);
        frontPage = new FrameLayout(context);
        addView(backPage);
        addView(frontPage);
    }

    public void setAnimation(int mode) {
        boolean up = mode == 1;
        frontPage.setVisibility(INVISIBLE);
        // Offsets are fractions of the back page's own size: (1, 0) starts it one width to the
        // right, (0, 1) one height below, both ending at (0, 0).
        backPage.startAnimation(roll(up ? 0 : 1, 0, up ? 1 : 0, 0));
    }

    private static Animation roll(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        // Keeps the page at its end position after the animation instead of jumping back.
        animation.setFillAfter(true);
        return animation;
    }
}
