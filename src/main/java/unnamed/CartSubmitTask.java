/*
 * Submits the order cart on a background thread and moves on according to the response. It first
 * hands a seller comment fragment to appendComment for each note, then builds the submit URL from
 * the cart view's state. It sends that URL with HttpClientHelper.request and wraps the reply in a
 * SubmitResult. On success it sets result code 10009 on the activity and opens either the payment
 * activity with the returned TIDs or the purchase-finished page, both under request code 60234. On
 * a failed status it posts CartSubmitErrorUpdater, and the progress dialog shown by
 * CheckoutClickListener is dismissed once the request returns or throws.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.WeShopPayActivity;
import cn.ralrotra.client91940.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * 购物车订单提交在后台的线程
 *
 */
final class CartSubmitTask implements Runnable
{
	/**
	 * Leads through its checkoutListener to the cart view whose notes, ids, handler and dialog are
	 * used here.
	 */
	final CartSubmitStarter task;

	CartSubmitTask(CartSubmitStarter task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		try
		{
			//拼接卖家留言参数
			for (int i = 0; i < task.checkoutListener.cartView.notes.size(); i++)
			{
				// Notes with an empty remark are skipped. Each other note adds
				// "&sellerComment_<count>=<encoded remark>"; for example, count 2 with "fast" gives
				// "&sellerComment_2=fast".
				if (!((CartNote)task.checkoutListener.cartView.notes.get(i)).remark.equals(""))
				{
					WeShopOrderCartView.appendComment(task.checkoutListener.cartView, 
							"&sellerComment_" + 
							((CartNote)task.checkoutListener.cartView.notes.get(Integer.valueOf(i))).count + "=" + 
							URLEncoder.encode(((CartNote)task.checkoutListener.cartView.notes.get(Integer.valueOf(i))).remark));
				}
			}
			
			// The query holds CartID, the comment and extra parameters, ReceiverId,
			// OrderIdentity, then the common parameters.
			String url = UrlHelper.getBaseUrl(WeShopOrderCartView.getActivity(task.checkoutListener.cartView), "") +
					"/weshop/order/WsOrderCartSubmit." + UrlHelper.pageExtension + 
					"?CartID=" + WeShopOrderCartView.getCartId(task.checkoutListener.cartView) + 
					WeShopOrderCartView.getSellerComments(task.checkoutListener.cartView) + 
					WeShopOrderCartView.getExtraParams(task.checkoutListener.cartView) + 
					"&ReceiverId=" + WeShopOrderCartView.getReceiverId(task.checkoutListener.cartView) +
					"&OrderIdentity=" + WeShopOrderCartView.getCartInfo(task.checkoutListener.cartView).orderIdentity + 
					UrlHelper.getCommonParams(WeShopOrderCartView.getActivity(task.checkoutListener.cartView));
			SubmitResult result = new SubmitResult(
					HttpClientHelper.request(WeShopOrderCartView.getActivity(task.checkoutListener.cartView), 
							url, 0, true, false));
			
			WeShopOrderCartView.getProgressDialog(task.checkoutListener.cartView).dismiss();
			if (result.status.success)
			{
				Intent resultIntent = new Intent();
				// Set before the next page opens, so the cart activity returns 10009 with an empty
				// intent whenever it finishes.
				WeShopOrderCartView.getActivity(task.checkoutListener.cartView).setResult(
						10009, resultIntent);
				if (result.needPay)
				{
					Intent intent = new Intent(WeShopOrderCartView.getActivity(task.checkoutListener.cartView), 
							WeShopPayActivity.class);
					intent.putExtra("TIDs", result.tids);
					WeShopOrderCartView.getActivity(task.checkoutListener.cartView).startActivityForResult(
							intent, 60234);
				}
				else
				{
					Intent intent = new Intent(WeShopOrderCartView.getActivity(task.checkoutListener.cartView), BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = ProductListLauncher.PURCHASE_FINISHED;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderCartView.getActivity(task.checkoutListener.cartView).startActivityForResult(
							intent, 60234);
				}
			}
			else
			{
				// The message is shown through the handler rather than from this thread.
				WeShopOrderCartView.getHandler(task.checkoutListener.cartView).post(new CartSubmitErrorUpdater(this, result));
			}
		}
		catch (Exception e)
		{
			WeShopOrderCartView.getProgressDialog(task.checkoutListener.cartView).dismiss();
			e.printStackTrace();
		}
	}
}
