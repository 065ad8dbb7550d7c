/*
 * Fetches a page of personal-center data for the view's action parameter and its current page
 * index. Each outcome goes back through the view's handler rather than being applied on this
 * thread. A successful response is posted as a PersonalCenterDataUpdater carrying the result.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

/**
 * 处理个人中心更新加载的线程
 *
 */
public final class PersonalCenterLoadTask implements Runnable
{
	final WeShopPersonalCenterView personalCenterView;

	/**
	 * 构造器
	 * @param personalCenterView
	 */
	public PersonalCenterLoadTask(WeShopPersonalCenterView personalCenterView)
	{
		this.personalCenterView = personalCenterView;
	}
	
	/**
	 * Runs on a worker thread with a page size of 20. An unsuccessful status or an exception posts
	 * the dismisser.
	 */
	@Override
	public final void run()
	{
		try
		{
			PageResponse result = ApiClient.getPageData(
					WeShopPersonalCenterView.getActivity(personalCenterView), 
					WeShopPersonalCenterView.getActionItem(personalCenterView).actionParam, 
					WeShopPersonalCenterView.getPageIndex(personalCenterView), 20);
			
			if (result.status.success)
			{
				WeShopPersonalCenterView.getHandler(personalCenterView).post(
						new PersonalCenterDataUpdater(this, result));
			}
			else
			{
				WeShopPersonalCenterView.getHandler(personalCenterView).post(
						new PersonalCenterDismisser(this));
			}
		}
		catch (Exception e)
		{
			WeShopPersonalCenterView.getHandler(personalCenterView).post(
					new PersonalCenterDismisser(this));
			e.printStackTrace();
		}
	}
}
