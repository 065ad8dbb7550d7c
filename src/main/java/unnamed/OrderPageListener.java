/*
 * Starts loading the next order page when the list reaches its bottom, using the paging and
 * loading state kept on the order view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

public final class OrderPageListener implements OrderViewCallback {
  private WeShopMyOrderView loginView;

  public OrderPageListener(WeShopMyOrderView view) {
    this.loginView = view;
  }

  /**
   * With 20 rows, 8 visible and the first at 12, 12 + 8 = 20, so the next page loads. Later
   * callbacks at 12 are skipped because 12 is recorded, even when no page was loaded.
   */
  @Override
  public final void onPageChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // 滚动到底部时自动加载下一页内容
    if (visibleItemCount < totalItemCount
        && firstVisibleItem + visibleItemCount == totalItemCount
        && firstVisibleItem != WeShopMyOrderView.getLastFirstVisibleItem(this.loginView)) {
      // 每次只执行一次
      WeShopMyOrderView.setLastFirstVisibleItem(this.loginView, firstVisibleItem);

      // 还有未加载的页，并且没有正在加载时加载下一页
      if (WeShopMyOrderView.getCurrentPage(this.loginView) < WeShopMyOrderView.getPageCount(this.loginView) && !WeShopMyOrderView.isLoading(this.loginView)) {
        // 标识正在加载
        WeShopMyOrderView.markLoading(this.loginView);
        // 显示加载更多控件
        WeShopMyOrderView.getLoadMoreView(this.loginView).setVisibility(View.VISIBLE);
        // 加载下一页的线程
        new Thread(WeShopMyOrderView.getLoadNextPageTask(this.loginView)).start();
      }
    }
  }
}
