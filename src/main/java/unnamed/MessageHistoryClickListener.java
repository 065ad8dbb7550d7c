/*
 * Click listener whose handler does nothing; the list view passed to the constructor is not kept.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

public final class MessageHistoryClickListener implements View.OnClickListener {
    public MessageHistoryClickListener(WeShopMessageHistroyListView listView) {
    }

    @Override
    public final void onClick(View v) {
    }
}
