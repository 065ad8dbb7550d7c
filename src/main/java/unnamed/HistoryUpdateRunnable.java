/*
 * Merges a loaded history page into the list view's shared message list and refreshes the list on
 * screen. Each message is inserted at index 0, so the page's order is reversed and each later page
 * lands above the rows already shown. A placeholder with id 0 goes on top while more pages remain.
 * Times within 20 minutes of the previous one are blanked, and at the end the loading flag is
 * cleared and the paging state is copied from the result.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryUpdateRunnable implements Runnable {
    private WeShopMessageHistroyListView listView;

    public HistoryUpdateRunnable(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // An item with id 0 is the "load more" placeholder at the top of the list
        if (WeShopMessageHistroyListView.getMessages(this.listView).size() > 0 && ((MessageItem) WeShopMessageHistroyListView.getMessages(this.listView).get(0)).id == 0) {
            // Dropping the old placeholder first leaves at most one at index 0 after this page
            // adds its own.
            WeShopMessageHistroyListView.getMessages(this.listView).remove(0);
        }

        if (WeShopMessageHistroyListView.getHistoryResult(this.listView).messages.size() > 0) {
            if (WeShopMessageHistroyListView.getCurrentPage(this.listView) == 1) {
                // On page 1 the comparison starts at the page's first message, so that message's
                // own gap is 0 minutes and its time is blanked.
                WeShopMessageHistroyListView.setCompareTime(this.listView, ((MessageItem) WeShopMessageHistroyListView.getHistoryResult(this.listView).messages.get(0)).time);
                WeShopMessageHistroyListView.setLastMessageTime(this.listView, ((MessageItem) WeShopMessageHistroyListView.getHistoryResult(this.listView).messages.get(0)).time);
            }

            for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(this.listView).messages.size(); i++) {
                MessageItem messageItem = (MessageItem) WeShopMessageHistroyListView.getHistoryResult(this.listView).messages.get(i);
                try {
                    // The gap is counted in whole minutes from the last compared time; e.g. 10:30
                    // then 10:15 gives 15, below 20, so the time is cleared, while 10:30 then
                    // 10:05 gives 25 and keeps it. A parse failure leaves the time shown.
                    long min = (WeShopMessageHistroyListView.getDateFormat(this.listView).parse(WeShopMessageHistroyListView.getCompareTime(this.listView)).getTime() - WeShopMessageHistroyListView.getDateFormat(this.listView).parse(messageItem.time).getTime()) / 1000 / 60;
                    // The comparison time is updated before any blanking, so the next gap is
                    // measured from this message's real time.
                    WeShopMessageHistroyListView.setCompareTime(this.listView, messageItem.time);
                    // Hide the time of messages less than 20 minutes apart
                    if (min < 20) {
                        messageItem.time = "";
                    }
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }

                WeShopMessageHistroyListView.getMessages(this.listView).add(0, WeShopMessageHistroyListView.getHistoryResult(this.listView).messages.get(i));
            }

            // A placeholder is added only while the server reports more pages than the current
            // one.
            if (WeShopMessageHistroyListView.getHistoryResult(this.listView).pageInfo.pageCount > WeShopMessageHistroyListView.getCurrentPage(this.listView)) {
                MessageItem messageItem = new MessageItem();
                WeShopMessageHistroyListView.getMessages(this.listView).add(0, messageItem);
            }

            // Later pages reuse the adapter and select the position equal to the new page's
            // message count, which lands near the rows that were on top before the insert.
            if (WeShopMessageHistroyListView.getCurrentPage(this.listView) > 1) {
                this.listView.messageAdapter = (MessageAdapter) WeShopMessageHistroyListView.getListView(this.listView).getAdapter();
                this.listView.messageAdapter.messages = WeShopMessageHistroyListView.getMessages(this.listView);
                this.listView.messageAdapter.notifyDataSetChanged();
                WeShopMessageHistroyListView.getListView(this.listView).setSelection(WeShopMessageHistroyListView.getHistoryResult(this.listView).messages.size());
            } else {
                // Page 1 installs a new adapter and scrolls to the bottom row.
                this.listView.messageAdapter = new MessageAdapter(this.listView, WeShopMessageHistroyListView.getHostActivity(this.listView), WeShopMessageHistroyListView.getMessages(this.listView));
                WeShopMessageHistroyListView.getListView(this.listView).setAdapter(this.listView.messageAdapter);
                WeShopMessageHistroyListView.getListView(this.listView).setSelection(this.listView.messageAdapter.getCount());
            }
        }

        // This runs even for an empty page, so the flag and the paging state are always updated.
        WeShopMessageHistroyListView.setLoading(this.listView, false);
        WeShopMessageHistroyListView.setPageCount(this.listView, WeShopMessageHistroyListView.getHistoryResult(this.listView).pageInfo.pageCount);
        WeShopMessageHistroyListView.setCurrentPage(this.listView, WeShopMessageHistroyListView.getHistoryResult(this.listView).pageInfo.currentPage);
    }
}
