/*
 * Applies a successful unfollow on the UI thread. It clears the followed flag, lowers the stored
 * follower count by one and shows it, resets the button to the follow text, and takes the
 * response's extra only when it is present.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;
import cn.ralrotra.client91940.R;

final class ShopDetailUiUpdater
	implements Runnable
{
	private ShopDetailLoader loader;

	ShopDetailUiUpdater(final ShopDetailLoader paramLoader, ShopDetailResponse paramShopDetailResponse)
	{
		this.loader = paramLoader;
		this.result = paramShopDetailResponse;
	}

	public final void run()
	{
		WeShopPersonalCenterView.getShopDetail(this.loader.view).followed = false;
		WeShopPersonalCenterView.getFollowerCountText(this.loader.view).setText(new StringBuilder()
				.append(WeShopPersonalCenterView.getActivity(this.loader.view).getResources().getString(R.string.weshop_followers)).append(" ")
				.append(--WeShopPersonalCenterView.getShopDetail(this.loader.view).followerCount).toString());
		WeShopPersonalCenterView.getFollowButton(this.loader.view).setText(new StringBuilder()
				.append(WeShopPersonalCenterView.getActivity(this.loader.view).getResources().getString(R.string.weshop_follow)).append("TA").toString());
		if (this.result.extra != null)
			WeShopPersonalCenterView.getShopDetail(this.loader.view).extra = this.result.extra;
	}

	private ShopDetailResponse result;
}
