/*
 * Completes an order's second action when its dialog is confirmed. It appends itemid and OID from
 * the first order item and toUID from the seller, each only if that name is not yet in
 * actionParam, so confirming again adds nothing. It then marks the action confirmed and launches
 * it in the order view's container with the adapter's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopMyOrderView;

/**
 * 对话框确认后补全第二个Action的参数并执行
 *
 */
final class OrderReviewSubmitListener implements DialogInterface.OnClickListener
{
	private SecondActionClickListener itemListener;
	
	OrderReviewSubmitListener(SecondActionClickListener itemListener)
	{
		this.itemListener = itemListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// For example, "a=1" becomes "a=1&itemid=5&OID=9&toUID=7" for item 5 of order 9 from
		// seller 7.
		if (((ActionItem)this.itemListener.order.actions.get(1)).actionParam.indexOf("itemid") < 0)
		{
			((ActionItem)this.itemListener.order.actions.get(1)).actionParam += "&itemid=" + 
				((OrderItem)this.itemListener.order.items.get(0)).itemId;
		}
		
		if (((ActionItem)this.itemListener.order.actions.get(1)).actionParam.indexOf("OID") < 0)
		{
			((ActionItem)this.itemListener.order.actions.get(1)).actionParam += "&OID=" + 
				((OrderItem)this.itemListener.order.items.get(0)).orderId;
		}
		
		if (((ActionItem)this.itemListener.order.actions.get(1)).actionParam.indexOf("toUID") < 0)
		{
			((ActionItem)this.itemListener.order.actions.get(1)).actionParam += "&toUID=" + 
				this.itemListener.order.sellerUid;
		}
		
		((ActionItem)this.itemListener.order.actions.get(1)).confirmed = true;
		ProductListLauncher.launchAction(this.itemListener.adapter.activity, 
				((ActionItem)this.itemListener.order.actions.get(1)),
				WeShopMyOrderView.getContainer(this.itemListener.adapter.orderView), 
				null, null);
	}
}
