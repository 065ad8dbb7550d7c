/*
 * Load-more click: it shows the message_more child, advances the page through prepareNextPage,
 * then runs the list view's load runnable on a new thread. The page is advanced first because the
 * runnable reads the current page.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;
import cn.ralrotra.client91940.R;

final class RetryClickListener implements View.OnClickListener {
    private MessageAdapter adapter;

    RetryClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        v.findViewById(R.id.message_more).setVisibility(View.VISIBLE);
        WeShopMessageHistroyListView.prepareNextPage(this.adapter.listView);
        new Thread(WeShopMessageHistroyListView.getLoadRunnable(this.adapter.listView)).start();
    }
}
