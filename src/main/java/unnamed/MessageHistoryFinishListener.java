/*
 * On finish this sets result code 60235 on the host activity, so LastListActivityResultListener
 * reloads the latest-message list.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

public final class MessageHistoryFinishListener implements FinishCallback {
    private WeShopMessageHistroyListView listView;

    public MessageHistoryFinishListener(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onFinish() {
        WeShopMessageHistroyListView.getHostActivity(this.listView).setResult(60235);
    }
}
