/*
 * Requests the cart's freight on a worker thread after the receiver changes. The URL carries the
 * cart id, the city id of the chosen ReceiverInfo, and the cart view's receiver id, which
 * AddressResultListener sets before starting this task. The reply is wrapped in a FreightResponse
 * and posted to the handler as a FreightResultUpdater; an exception is only printed.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 运费计算线程
 *
 */
final class FreightCalcTask implements Runnable
{
	final AddressResultListener listener;
	private ReceiverInfo result;

	FreightCalcTask(AddressResultListener listener, ReceiverInfo result)
	{
		this.listener = listener;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		try
		{
			String url = UrlHelper.getBaseUrl(WeShopOrderCartView.getActivity(this.listener.cartView), "") +
					"/weshop/order/WsOrderCartYunfeiCalculator." + UrlHelper.pageExtension + "?" + 
					"&cartId=" + WeShopOrderCartView.getCartId(this.listener.cartView) + 
					"&cityId=" + this.result.cityId + "&receiverId=" + 
					WeShopOrderCartView.getReceiverId(this.listener.cartView) + 
					UrlHelper.getCommonParams(WeShopOrderCartView.getActivity(this.listener.cartView));
			FreightResponse response = new FreightResponse(
					HttpClientHelper.request(WeShopOrderCartView.getActivity(this.listener.cartView), 
							url, 0, true, false));

			WeShopOrderCartView.getHandler(this.listener.cartView).post(new FreightResultUpdater(this, response));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
