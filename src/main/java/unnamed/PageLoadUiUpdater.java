/*
 * Runs on the UI thread after PageLoadTask2 stores a fresh shop detail and redraws the follow
 * state from it: the button text, the icon animation when followed, and the follower count.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;
import cn.ralrotra.client91940.R;

final class PageLoadUiUpdater
	implements Runnable
{
	PageLoadUiUpdater(PageLoadTask2 paramLoader)
	{
		this.loader = paramLoader;
	}

	public final void run()
	{
		if (WeShopPersonalCenterView.getShopDetail(this.loader.listener.view).followed)
		{
			WeShopPersonalCenterView.getFollowButton(this.loader.listener.view).setText(WeShopPersonalCenterView.getActivity(this.loader.listener.view).getResources().getString(R.string.weshop_followed));
			WeShopPersonalCenterView.getFollowIcon(this.loader.listener.view).startAnimation(WeShopPersonalCenterView.getFollowAnimation(this.loader.listener.view));
		}
		else
		{
			// When not followed, the button shows the follow string with a fixed suffix appended.
			WeShopPersonalCenterView.getFollowButton(this.loader.listener.view).setText(new StringBuilder()
					.append(WeShopPersonalCenterView.getActivity(this.loader.listener.view).getResources().getString(R.string.weshop_follow)).append("TA").toString());
		}
		// Example: with followerCount 12 the label is the followers string, a space, then 12.
		WeShopPersonalCenterView.getFollowerCountText(this.loader.listener.view).setText(new StringBuilder()
				.append(WeShopPersonalCenterView.getActivity(this.loader.listener.view).getResources().getString(R.string.weshop_followers)).append(" ")
				.append(WeShopPersonalCenterView.getShopDetail(this.loader.listener.view).followerCount).toString());
	}

	private PageLoadTask2 loader;
}
