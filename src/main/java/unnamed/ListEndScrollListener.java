/*
 * Scroll callback that starts loading the next page of latest messages when the list's end comes
 * into view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

public final class ListEndScrollListener implements ScrollListener {
    private WeShopMessageLastListView listView;

    public ListEndScrollListener(WeShopMessageLastListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is reached
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && WeShopMessageLastListView.getCurrentPage(this.listView) < WeShopMessageLastListView.getPageCount(this.listView) && !WeShopMessageLastListView.isLoading(this.listView)) {
            // A load starts only when the list is longer than the screen, its last row is visible,
            // pages remain and no load is running; e.g. first 15 + visible 5 == total 20 on page 1
            // of 3 advances the page, shows the footer and starts the thread.
            WeShopMessageLastListView.prepareNextPage(this.listView);
            WeShopMessageLastListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
            new Thread(WeShopMessageLastListView.getLoadRunnable(this.listView)).start();
        }
    }
}
