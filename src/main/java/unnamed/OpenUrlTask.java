/*
 * Last startup step, posted once the ad-closed latch opens: loads the url extra of the launching
 * intent as PhoneGap's start page.
 */
package unnamed;

import cn.ralrotra.client91940.PhoneGap;

final class OpenUrlTask implements Runnable {
    private AdPopupTask popupTask;
    OpenUrlTask(AdPopupTask popupTask) {
        this.popupTask = popupTask;
    }
    @Override
    public final void run() {
        String url = popupTask.gap.getIntent().getStringExtra("url");
        PhoneGap.loadStartUrl(popupTask.gap, url);
    }
}
