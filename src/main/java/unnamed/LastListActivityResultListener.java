/*
 * When a started activity returns result code 60235, the code the history view's close and finish
 * listeners set, this empties the latest-message list, refreshes its adapter, resets to page 1 and
 * reloads on a new thread. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

public final class LastListActivityResultListener implements ActivityResultCallback {
    private WeShopMessageLastListView listView;

    public LastListActivityResultListener(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onActivityResult(int reqCode, int resCode, Intent data) {
        if (resCode == 60235) {
            WeShopMessageLastListView.getMessages(this.listView).clear();
            WeShopMessageLastListView.getMessageAdapter(this.listView).notifyDataSetChanged();
            WeShopMessageLastListView.setCurrentPage(this.listView, 1);
            new Thread(WeShopMessageLastListView.getLoadRunnable(this.listView)).start();
        }
    }
}
