/*
 * Runs on the thread started by PersonalCenterActivityResultListener and fetches the current
 * shop's page through ApiClient. On a successful status it stores the shop detail on the view and
 * posts PageLoadUiUpdater to the view's handler. A failed status or an exception only prints or
 * skips.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

final class PageLoadTask2
	implements Runnable
{
	PageLoadTask2(PersonalCenterActivityResultListener paramListener)
	{
		this.listener = paramListener;
	}

	public final void run()
	{
		try
		{
			PageResponse localPageResponse = ApiClient.getShopPage(WeShopPersonalCenterView.getActivity(this.listener.view), WeShopPersonalCenterView.getShop(this.listener.view).id, 1, 20);
			if (localPageResponse.status.success)
			{
				// Stored before posting, so PageLoadUiUpdater reads the new detail.
				WeShopPersonalCenterView.setShopDetail(this.listener.view, localPageResponse.shopDetail);
				WeShopPersonalCenterView.getHandler(this.listener.view).post(new PageLoadUiUpdater(this));
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

	final PersonalCenterActivityResultListener listener;
}
