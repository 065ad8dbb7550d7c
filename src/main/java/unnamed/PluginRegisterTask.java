/*
 * Posted to the UI thread during startup. It creates PhoneGap's app view first, because addService
 * needs that view's plugin manager, then registers PhoneGapZhuiPlugin.
 */
package unnamed;

import cn.ralrotra.client91940.PhoneGap;

final class PluginRegisterTask implements Runnable {
    private AdPopupTask popupTask;

    PluginRegisterTask(AdPopupTask popupTask) {
        this.popupTask = popupTask;
    }

    @Override
    public final void run() {
        PhoneGap.initAppView(popupTask.gap);
        PhoneGap.getAppView(popupTask.gap).pluginManager.addService("PhoneGapZhuiPlugin", "cn.ralrotra.client91940.PhoneGapZhuiPlugin");
    }
}
