/*
 * Runs on the UI handler and schedules the hide-ad task to fire after advConfig.displayTime
 * milliseconds, so a shown ad closes by itself.
 */
package unnamed;

import cn.ralrotra.client91940.PhoneGap;

final class AdHideTask implements Runnable {
    private AdPopupTask popupTask;

    AdHideTask(AdPopupTask popupTask) {
        this.popupTask = popupTask;
    }

    @Override
    public final void run() {
        popupTask.gap.handler.postDelayed(PhoneGap.getHideAdTask(popupTask.gap), popupTask.gap.advConfig.displayTime);
    }
}
