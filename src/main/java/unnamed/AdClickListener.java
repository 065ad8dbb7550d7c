/*
 * Handles a tap on the loaded ad image. It opens the first action item, cancels the pending timed
 * hide, hides the ad layout and counts down the ad-closed latch so startup can continue.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.PhoneGap;

final class AdClickListener implements View.OnClickListener {
    private IconLoadTask2 loadTask;

    AdClickListener(IconLoadTask2 loadTask) {
        super();
        this.loadTask = loadTask;
    }

    @Override
    public final void onClick(View view) {
        // With an empty item list the tap does nothing, so the ad and the latch stay as they are.
        if (loadTask.items.size() > 0) {
            ProductListLauncher.launch(loadTask.gap, (ActionItem) loadTask.items.get(0), null);
            loadTask.gap.handler.removeCallbacks(PhoneGap.getHideAdTask(loadTask.gap));
            PhoneGap.getAdLayout(loadTask.gap).setVisibility(View.GONE);
            PhoneGap.getAdClosedLatch().countDown();
        }
    }
}
