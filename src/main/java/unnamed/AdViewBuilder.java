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
        popupTask.gap.setContentView(PhoneGap.getRootView(popupTask.gap));
        PhoneGap.setAdLayout(popupTask.gap, new LinearLayout(popupTask.gap));
        PhoneGap.getLayoutForSize(popupTask.gap).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PhoneGap.getLayoutForGravity(popupTask.gap).setGravity(Gravity.CENTER);
        PhoneGap.getLayoutForOrientation(popupTask.gap).setOrientation(LinearLayout.VERTICAL);
        PhoneGap.getLayoutForBackground(popupTask.gap).setBackgroundColor(popupTask.gap.advConfig.backgroundColor);
        if (popupTask.gap.advConfig.touchToClose)
            PhoneGap.getLayoutForTouch(popupTask.gap).setOnTouchListener(new AdTouchListener(this));
        switch (popupTask.gap.advConfig.type) {
            case 0:
            case 1:
                PhoneGap.setAdImage(popupTask.gap, new ImageView(popupTask.gap));
                PhoneGap.getImageForSize(popupTask.gap).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                PhoneGap.getLayoutForImage(popupTask.gap).addView(PhoneGap.getImageToAdd(popupTask.gap));
                PhoneGap.getRootForLayout(popupTask.gap).addView(PhoneGap.getLayoutToAdd(popupTask.gap));
                (new IconLoadTask2(popupTask.gap, popupTask.gap, PhoneGap.getImageToLoad(popupTask.gap), popupTask.gap.advConfig.actionItems)).execute(new String[] {
                    popupTask.gap.advConfig.imageUrl
                });
                break;
            default:
                PhoneGap.getAdReadyLatch().countDown();
                break;
        }
    }
}
