/*
 * Submits one order from a worker thread. It gathers buy count, item and SKU ids, comment,
 * receiver, order identity and delivery choice from the submit view, builds a URL with query
 * parameters, sends it with HttpClientHelper and parses the reply as an ApiResult. On success it
 * opens WeShopPayActivity when payment is needed, and otherwise BaseActivity with a
 * purchase-finished action, both with request code 60234. On a failed status the message is posted
 * to the UI handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.WeShopPayActivity;
import cn.ralrotra.client91940.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitTask implements Runnable {

    final OrderSubmitClickListener listener;

    OrderSubmitTask(OrderSubmitClickListener listener) {
	this.listener = listener;
    }

    @Override
    public final void run() {
	try {
	    // The comment input's text is copied into the view's comment before the comment is read
	    // below.
	    if (!WeShopOrderSubmitView.getCommentInput(this.listener.view).getText().equals("")) {
		WeShopOrderSubmitView.setComment(this.listener.view,
			WeShopOrderSubmitView.getCommentInput(this.listener.view).getText().toString());
	    }

	    BaseActivity activity = WeShopOrderSubmitView.getActivity(this.listener.view);
	    int buyCount = WeShopOrderSubmitView.getSkuInfo(this.listener.view).buyCount;
	    long itemId = WeShopOrderSubmitView.getSkuInfo(this.listener.view).itemId;
	    long skuId = WeShopOrderSubmitView.getSkuInfo(this.listener.view).skuId;
	    String comment = WeShopOrderSubmitView.getComment(this.listener.view);
	    long receiverId = WeShopOrderSubmitView.getReceiverId(this.listener.view);
	    String orderIdentity = WeShopOrderSubmitView.getSubmitInfo(this.listener.view).orderIdentity;
	    String deliver = WeShopOrderSubmitView.getDeliver(this.listener.view);
	    // Only the comment is URL-encoded; every other value is appended as it is, and UrlHelper's
	    // common parameters come last. For example, buyCount 2 and itemId 5 give
	    // ?BuyCount=2&ItemId=5&SkuId=… after the page path.
	    String url = UrlHelper.getBaseUrl(activity, "") + "/weshop/order/WsOrderSubmit."
		    + UrlHelper.pageExtension + "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId=" + skuId
		    + "&BuyComment=" + URLEncoder.encode(comment) + "&ReceiverId=" + receiverId
		    + "&OrderIdentity=" + orderIdentity + "&deliver=" + deliver + UrlHelper.getCommonParams(activity);
	    ApiResult result = new ApiResult(
		    HttpClientHelper.request(activity, url, 0, true, false));
	    // The loading dialog is dismissed before the outcome is handled, and again in the catch if
	    // anything throws.
	    WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
	    Intent intent;
	    if (result.status.success) {
		// The payee id comes from the first submit entry, so entries must not be empty.
		if (result.needPay) {
		    intent = new Intent(WeShopOrderSubmitView.getActivity(this.listener.view),
			    WeShopPayActivity.class);
		    intent.putExtra("toUID",
			    ((OrderSubmitEntry) WeShopOrderSubmitView.getSubmitInfo(this.listener.view).entries.get(0)).payUserId);
		    intent.putExtra("TID", result.tradeId);
		    WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
		} else {
		    intent = new Intent(WeShopOrderSubmitView.getActivity(this.listener.view),
			    BaseActivity.class);
		    // A fresh ActionItem with the PURCHASE_FINISHED type, a buyok flag and the first
		    // entry's userId tell the next screen that the purchase is complete.
		    ActionItem actionItem = new ActionItem();
		    actionItem.actionType = ProductListLauncher.PURCHASE_FINISHED;
		    intent.putExtra("buyok", true);
		    intent.putExtra("toUID",
			    ((OrderSubmitEntry) WeShopOrderSubmitView.getSubmitInfo(this.listener.view).entries.get(0)).userId);
		    intent.putExtra("ActionItem", actionItem);
		    WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
		}
	    } else {
		// A failed status is shown on the UI thread through the view's handler.
		WeShopOrderSubmitView.getHandler(this.listener.view).post(new OrderSubmitResultRunnable(this, result));
	    }
	} catch (Exception exception) {
	    WeShopOrderSubmitView.getLoadingDialog(this.listener.view).dismiss();
	    exception.printStackTrace();
	}
    }
}
