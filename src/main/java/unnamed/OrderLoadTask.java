/*
 * Loads one page of the user's orders on a worker thread, 20 per page, using the view's current
 * page and its activity's action parameter. The result is stored on the view before its status is
 * checked. A failed status posts OrderLoadSuccessUpdater, an exception posts
 * OrderLoadErrorUpdater, and both clear the loading flag first. Success hands over to showOrders.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * 订单列表加载线程
 *
 */
public final class OrderLoadTask implements Runnable
{
	final WeShopMyOrderView orderView;

	public OrderLoadTask(WeShopMyOrderView orderView)
	{
		this.orderView = orderView;
	}
	
	@Override
	public final void run()
	{
		WeShopMyOrderView.setLoading(orderView, true);
		try
		{
			WeShopMyOrderView.setOrderResult(orderView, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(orderView), WeShopMyOrderView.getActivity(orderView).actionItem.actionParam, 20, 
					WeShopMyOrderView.getCurrentPage(orderView)));

			if (!WeShopMyOrderView.getOrderResult(orderView).status.success)
			{
				WeShopMyOrderView.setLoading(orderView, false);
				WeShopMyOrderView.getHandler(orderView).post(new OrderLoadSuccessUpdater(this));
			}
			else
			{
				WeShopMyOrderView.showOrders(orderView);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WeShopMyOrderView.setLoading(orderView, false);
			WeShopMyOrderView.getHandler(orderView).post(new OrderLoadErrorUpdater(this, e));
		}
	}
}
