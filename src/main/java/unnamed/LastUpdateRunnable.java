/*
 * Appends a loaded page of latest messages to the list view's shared list and refreshes the
 * display. The footer is hidden on every run, and an empty page changes nothing else. Page 1
 * creates and installs a new LastMessageAdapter over the shared list; later pages only notify the
 * existing adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

import java.util.List;

public final class LastUpdateRunnable implements Runnable {
    private WeShopMessageLastListView listView;

    public LastUpdateRunnable(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.getFooterView(this.listView).setVisibility(View.GONE);
        // Unlike HistoryUpdateRunnable, this does not touch the loading flag or the paging state.
        if (WeShopMessageLastListView.getLastResult(this.listView).messages.size() > 0) {
            for (LastMessage lastMessage : (List<LastMessage>) WeShopMessageLastListView.getLastResult(this.listView).messages) {
                WeShopMessageLastListView.getMessages(this.listView).add(lastMessage);
            }

            if (WeShopMessageLastListView.getCurrentPage(this.listView) > 1) {
                WeShopMessageLastListView.getMessageAdapter(this.listView).notifyDataSetChanged();
            } else {
                WeShopMessageLastListView.setMessageAdapter(this.listView, new LastMessageAdapter(this.listView, WeShopMessageLastListView.getHostActivity(this.listView), WeShopMessageLastListView.getPageInfo(this.listView), WeShopMessageLastListView.getMessages(this.listView)));
                WeShopMessageLastListView.getListView(this.listView).setAdapter(WeShopMessageLastListView.getMessageAdapter(this.listView));
            }
        }
    }
}
