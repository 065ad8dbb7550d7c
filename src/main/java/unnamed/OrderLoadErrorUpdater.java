/*
 * Posted by OrderLoadTask when loading orders throws; it hides the load-more view and shows the
 * exception's message through the order view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * 订单列表加载失败时在UI线程里的更新线程
 *
 */
final class OrderLoadErrorUpdater implements Runnable
{
	private OrderLoadTask loadTask;
	private Exception e;

	OrderLoadErrorUpdater(OrderLoadTask loadTask, Exception e)
	{
		this.loadTask = loadTask;
		this.e = e;
	}
	
	@Override
	public final void run()
	{
		WeShopMyOrderView.getLoadMoreView(loadTask.orderView).setVisibility(View.GONE);
		WeShopMyOrderView.showMessage(loadTask.orderView, WeShopMyOrderView.getActivity(loadTask.orderView), this.e.getMessage());
	}
}
