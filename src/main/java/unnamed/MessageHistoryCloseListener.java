/*
 * On close with factor 4 this sets result code 60235 on the host activity, and
 * LastListActivityResultListener answers that code by reloading; other factors set nothing.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

public final class MessageHistoryCloseListener implements CloseCallback {
    private WeShopMessageHistroyListView listView;

    public MessageHistoryCloseListener(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClose(int factor) {
        if (factor == 4) {
            WeShopMessageHistroyListView.getHostActivity(this.listView).setResult(60235);
        }
    }
}
