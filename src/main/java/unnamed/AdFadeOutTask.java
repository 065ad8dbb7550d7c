/*
 * Hides the ad layout behind a one-second fade from opaque to transparent, then counts down the
 * ad-closed latch so the waiting popup thread can go on.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client91940.PhoneGap;

public final class AdFadeOutTask implements Runnable {
    private PhoneGap gap;

    public AdFadeOutTask(PhoneGap phonegap) {
        this.gap = phonegap;
    }

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        PhoneGap.getAdLayout(gap).startAnimation(animation);
        PhoneGap.getAdLayout(gap).setVisibility(View.GONE);
        PhoneGap.getAdClosedLatch().countDown();
    }
}
