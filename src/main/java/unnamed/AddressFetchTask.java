/*
 * Fetches the user's receiver list on a worker thread and opens the address list page with it. It
 * reaches the cart view through the click listener that started it. It starts a BaseActivity
 * carrying the list and an ADDRESS_LIST action item under request code 60234. On success or on any
 * exception it dismisses the progress dialog that the listener showed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 去填写地址中的数据获取线程
 */
final class AddressFetchTask implements Runnable
{
	private AddressSelectClickListener clickListener;

	AddressFetchTask(AddressSelectClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run()
	{
		try
		{
			ReceiverListResult receiverList;
			receiverList = ApiClient.getReceiverList((Context)WeShopOrderCartView.getActivity(this.clickListener.cartView));
			Intent intent = new Intent(WeShopOrderCartView.getActivity(this.clickListener.cartView), 
					BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = ProductListLauncher.ADDRESS_LIST;
			intent.putExtra("ReceiverInfo", receiverList);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(this.clickListener.cartView).startActivityForResult(intent, 
					60234);
			WeShopOrderCartView.getProgressDialog(this.clickListener.cartView).dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WeShopOrderCartView.getProgressDialog(this.clickListener.cartView).dismiss();
		}
	}
}
