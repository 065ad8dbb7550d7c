/*
 * Posted by OrderLoadTask when the loaded order result reports an unsuccessful status; it hides
 * the load-more view and shows that status message through the order view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * 订单列表返回失败状态时在UI线程里显示提示信息
 *
 */
final class OrderLoadSuccessUpdater implements Runnable
{
	private OrderLoadTask loadTask;

	OrderLoadSuccessUpdater(OrderLoadTask loadTask)
	{
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run()
	{
		WeShopMyOrderView.getLoadMoreView(loadTask.orderView).setVisibility(View.GONE);
		WeShopMyOrderView.showMessage(loadTask.orderView, WeShopMyOrderView.getActivity(loadTask.orderView), 
				WeShopMyOrderView.getOrderResult(loadTask.orderView).status.message);
	}
}
