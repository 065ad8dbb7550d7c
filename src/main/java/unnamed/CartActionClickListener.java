/*
 * Opens the shop action held in the cart info when its view is tapped, passing the cart view's
 * activity to ProductListLauncher.launch with a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

/**
 * 打开购物车信息所带Action的点击监听
 *
 */
public final class CartActionClickListener implements View.OnClickListener
{
	/**
	 * 外部类实例
	 */
	private WeShopOrderCartView cartView;
	
	/**
	 * 构造器
	 * @param cartView
	 */
	public CartActionClickListener(WeShopOrderCartView cartView)
	{
		this.cartView = cartView;
	}
	
	@Override
	public final void onClick(View v)
	{
		ProductListLauncher.launch(WeShopOrderCartView.getActivity(this.cartView), WeShopOrderCartView.getCartInfo(this.cartView).shopAction, null);
	}
}
