/*
 * Responds to a tap on the cart's address area by opening either the add-address form or the
 * address list. It shows the progress dialog first. With no receiver it starts the form at once
 * and dismisses the dialog itself; otherwise AddressFetchTask loads the list on a new thread and
 * dismisses the dialog there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 地址选择点击监听
 *
 */
public final class AddressSelectClickListener implements View.OnClickListener
{
	/**
	 * Read by AddressFetchTask to reach the cart view's activity and dialog.
	 */
	final WeShopOrderCartView cartView;

	/**
	 * 构造器
	 * @param cartView
	 */
	public AddressSelectClickListener(WeShopOrderCartView cartView)
	{
		this.cartView = cartView;
	}
	
	@Override
	public final void onClick(View v)
	{
		WeShopOrderCartView.getProgressDialog(this.cartView).show();
		if (!WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver)
		{
			// With no saved receiver, the address form opens as a first, non-modifying entry. Its
			// result returns under request code 60234.
			Intent intent = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = ProductListLauncher.ADDRESS_ADD;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(intent, 
					60234);
			WeShopOrderCartView.getProgressDialog(this.cartView).dismiss();
		}
		else
		{
			//在后台开启获取地址线程
			new Thread(new AddressFetchTask(this)).start();
		}
	}
}
