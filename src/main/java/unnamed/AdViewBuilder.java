/*
 * Builds the full-screen ad overlay on the UI thread. The overlay is a centered vertical
 * LinearLayout with the configured background, stored in PhoneGap. It holds an ImageView that
 * IconLoadTask2 fills asynchronously. Ad types 0 and 1 start the image download. Any other type
 * shows nothing and releases the ad-ready latch at once, so AdPopupTask stops waiting.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.PhoneGap;

final class AdViewBuilder implements Runnable {
    final AdPopupTask popupTask;

    AdViewBuilder(AdPopupTask popupTask) {
        this.popupTask = popupTask;
    }

    @Override
    public final void run() {
        // The root view is set as content first, so the ad layout added to it later appears on
        // screen.
        popupTask.gap.setContentView(PhoneGap.getRootView(popupTask.gap));
        PhoneGap.setAdLayout(popupTask.gap, new LinearLayout(popupTask.gap));
        PhoneGap.getAdLayout(popupTask.gap).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PhoneGap.getAdLayout(popupTask.gap).setGravity(Gravity.CENTER);
        PhoneGap.getAdLayout(popupTask.gap).setOrientation(LinearLayout.VERTICAL);
        PhoneGap.getAdLayout(popupTask.gap).setBackgroundColor(popupTask.gap.advConfig.backgroundColor);
        if (popupTask.gap.advConfig.touchToClose)
            PhoneGap.getAdLayout(popupTask.gap).setOnTouchListener(new AdTouchListener(this));
        switch (popupTask.gap.advConfig.type) {
            case 0:
            case 1:
                PhoneGap.setAdImage(popupTask.gap, new ImageView(popupTask.gap));
                PhoneGap.getAdImage(popupTask.gap).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                PhoneGap.getAdLayout(popupTask.gap).addView(PhoneGap.getAdImage(popupTask.gap));
                PhoneGap.getRootView(popupTask.gap).addView(PhoneGap.getAdLayout(popupTask.gap));
                (new IconLoadTask2(popupTask.gap, popupTask.gap, PhoneGap.getAdImage(popupTask.gap), popupTask.gap.advConfig.actionItems)).execute(new String[] {
                    popupTask.gap.advConfig.imageUrl
                });
                break;
            default:
                // Without this countdown AdPopupTask would block forever on the ad-ready latch.
                PhoneGap.getAdReadyLatch().countDown();
                break;
        }
    }
}
