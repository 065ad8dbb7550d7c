/*
 * When touchToClose is set, any touch on the ad layout dismisses the ad. It cancels the pending
 * timed hide, hides the layout and counts down the ad-closed latch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.PhoneGap;

final class AdTouchListener implements View.OnTouchListener {
    private AdViewBuilder viewBuilder;

    AdTouchListener(AdViewBuilder viewBuilder) {
        super();
        this.viewBuilder = viewBuilder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        viewBuilder.popupTask.gap.handler.removeCallbacks(PhoneGap.getHideAdTask(viewBuilder.popupTask.gap));
        PhoneGap.getAdLayout(viewBuilder.popupTask.gap).setVisibility(View.GONE);
        PhoneGap.getAdClosedLatch().countDown();
        // Returning true consumes the touch so it does not reach the views beneath.
        return true;
    }
}
