/*
 * Handles results from the address pages opened with request code 60234 and writes a chosen
 * receiver into the order cart view. When the result code is 10002 or 10003 and the intent carries
 * a ReceiverInfo, it shows the address views and hides the no-address view. It then sets the title
 * and address text and stores the receiver on the cart view and its cart info. Freight is
 * recalculated on a new FreightCalcTask thread only when the receiver id differs from the one last
 * used for freight.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 地址选择结果
 *
 */
public final class AddressResultListener implements ActivityResultCallback 
{
	final WeShopOrderCartView cartView;
	final OrderCartAdapter callback;

	/**
	 * 构造器
	 * @param cartView
	 * @param callback
	 */
	public AddressResultListener(WeShopOrderCartView cartView, 
			OrderCartAdapter callback)
	{
		this.cartView = cartView;
		this.callback = callback;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		if (requestCode == 60234)
		{
			if (resultCode == 10002 
					|| resultCode == 10003)
			{
				//选择地址回来
				final ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra(
						"ReceiverInfo");
				if (receiverInfo != null)
				{
					//更换
					WeShopOrderCartView.getAddressTitleView(this.cartView).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getAddressView(this.cartView).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getNoAddressView(this.cartView).setVisibility(View.GONE);
					
					String addrStr = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(R.string.addresstitle);
					// The title uses the mobile number when that is not empty, otherwise the phone
					// number; when both are empty the title text is left unchanged.
					if (!receiverInfo.mobileNumber.equals(""))
					{
						WeShopOrderCartView.getAddressTitleView(this.cartView).setText(addrStr + " " + 
								receiverInfo.receiverName + "  " + receiverInfo.mobileNumber);
					}
					else if (!receiverInfo.phoneNumber.equals(""))
					{
						WeShopOrderCartView.getAddressTitleView(this.cartView).setText(addrStr + " " + 
								receiverInfo.receiverName + "  " + receiverInfo.phoneNumber);
					}
					WeShopOrderCartView.getAddressView(this.cartView).setText(receiverInfo.address);
					
					WeShopOrderCartView.setReceiverId(this.cartView, (long) receiverInfo.id);
					WeShopOrderCartView.getCartInfo(this.cartView).receiver = receiverInfo;
					WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver = true;
					
					//若收货人发生改变，则重新获取运费
					if (WeShopOrderCartView.getFreightReceiverId(this.cartView) != receiverInfo.id)
					{
						WeShopOrderCartView.setFreightReceiverId(this.cartView, receiverInfo.id);
						new Thread(new FreightCalcTask(this, receiverInfo)).start();
					}
				}
			}
		}
	}
}
