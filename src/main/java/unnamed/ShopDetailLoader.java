/*
 * Calls ApiClient.unfollowShop on the calling thread for the shop in the view's current detail. On
 * a successful status it posts ShopDetailUiUpdater to the view's handler; a failed status changes
 * nothing, and an exception is only printed.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class ShopDetailLoader
	implements Runnable
{
	public ShopDetailLoader(final WeShopPersonalCenterView paramWeShopPersonalCenterView)
	{
		this.view = paramWeShopPersonalCenterView;
	}

	public final void run()
	{
		try
		{
			ShopDetailResponse localShopDetailResponse = ApiClient.unfollowShop(WeShopPersonalCenterView.getActivity(this.view), WeShopPersonalCenterView.getShopDetail(this.view).shop.id);
			if (localShopDetailResponse.status.success)
				WeShopPersonalCenterView.getHandler(this.view).post(new ShopDetailUiUpdater(this, localShopDetailResponse));
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

	final WeShopPersonalCenterView view;
}
