/*
 * Posted to the cart view's handler when an order submit returns an unsuccessful status, and shows
 * that status message through showMessage with the cart view's activity.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 购物车订单提交错误更新
 *
 */
final class CartSubmitErrorUpdater implements Runnable
{	
	private CartSubmitTask submitTask;
	private SubmitResult result;

	CartSubmitErrorUpdater(CartSubmitTask submitTask, SubmitResult result)
	{
		this.submitTask = submitTask;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		WeShopOrderCartView.showMessage(this.submitTask.task.checkoutListener.cartView, 
				WeShopOrderCartView.getActivity(this.submitTask.task.checkoutListener.cartView), this.result.status.message);
	}
}
