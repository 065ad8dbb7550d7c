/*
 * Applies a loaded page of orders to the order view. It hides the load-more view and appends the
 * latest result's orders to the view's order list. On the first page (current page 1 or less) it
 * creates a new MyOrderListAdapter and sets it on the list view. On later pages it points the
 * existing adapter at the list and refreshes it. An empty page changes no list, and the loading
 * flag is cleared in every case.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 订单列表更新线程
 *
 */
public final class OrderListUpdater implements Runnable
{
	/**
	 * 外部类实例
	 */
	private WeShopMyOrderView orderView;

	/**
	 * 构造器
	 * @param myOrderView
	 */
	public OrderListUpdater(WeShopMyOrderView myOrderView)
	{
		this.orderView = myOrderView;
	}

	@Override
	public final void run()
	{
		WeShopMyOrderView.getLoadMoreView(this.orderView).setVisibility(View.GONE);
		//若正常返回且有数据，即更新ListView
		if (WeShopMyOrderView.getOrderResult(this.orderView).orders.size() > 0)
		{
			for (OrderInfo orderInfo : (ArrayList<OrderInfo>) WeShopMyOrderView.getOrderResult(this.orderView).orders)
			{
				WeShopMyOrderView.getOrderList(this.orderView).add(orderInfo);
			}
			
			if (WeShopMyOrderView.getCurrentPage(this.orderView) > 1)
			{
				WeShopMyOrderView.getAdapter(this.orderView).items = WeShopMyOrderView.getOrderList(this.orderView);
				WeShopMyOrderView.getAdapter(this.orderView).notifyDataSetChanged();
			}
			else
			{
				WeShopMyOrderView.setAdapter(this.orderView, new MyOrderListAdapter(
						this.orderView, WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getPageInfo(this.orderView), 
						WeShopMyOrderView.getOrderList(this.orderView)));
				
				WeShopMyOrderView.getListView(this.orderView).setAdapter(WeShopMyOrderView.getAdapter(this.orderView));
			}
		}
		
		//加载完毕后恢复加载标志
		WeShopMyOrderView.setLoading(this.orderView, false);
	}
}
