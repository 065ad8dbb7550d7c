/*
 * Loads older messages when the list is scrolled to the top, using the page and loading state kept
 * on the message view.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

public final class MessageScrollListener implements AbsListView.OnScrollListener {
  private WeShopMessageHistroyListView messageView;

  public MessageScrollListener(WeShopMessageHistroyListView view) {
    this.messageView = view;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  /**
   * Scroll callbacks arrive in quick bursts, so setting the loading flag before the thread starts
   * keeps a single load running until the flag is cleared.
   */
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // 滚动到最顶部自动加载历史内容
    if (WeShopMessageHistroyListView.getCurrentPage(this.messageView) < WeShopMessageHistroyListView.getPageCount(this.messageView) && !WeShopMessageHistroyListView.isLoading(this.messageView)
        && firstVisibleItem == 0) {
      // 标识正在加载
      WeShopMessageHistroyListView.markLoading(this.messageView);
      WeShopMessageHistroyListView.prepareNextPage(this.messageView);

      // 加载下一页的线程
      new Thread(WeShopMessageHistroyListView.getLoadRunnable(this.messageView)).start();
    }
  }
}
