/*
 * Starts the order submit when the checkout button is tapped, but only when the cart info has a
 * receiver. With a receiver it shows the progress dialog and posts a CartSubmitStarter to the cart
 * view's handler. Without one it shows a message asking for the delivery address.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 结算按钮点击监听
 *
 */
public final class CheckoutClickListener implements View.OnClickListener
{
	/**
	 * 外部类实例
	 */
	final WeShopOrderCartView cartView;

	/**
	 * 构造器
	 * @param cartView
	 */
	public CheckoutClickListener(WeShopOrderCartView cartView)
	{
		this.cartView = cartView;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (WeShopOrderCartView.getCartInfo(this.cartView).receiver != null)
		{
			WeShopOrderCartView.getProgressDialog(this.cartView).show();
			
			//提交线程
			WeShopOrderCartView.getHandler(this.cartView).post(new CartSubmitStarter(this));
		}
		else
		{
			//若没选地址，则弹出警告
			WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getActivity(this.cartView), "请填写收货地址！");
		}
	}
}
