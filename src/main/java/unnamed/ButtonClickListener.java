/*
 * Handles a click on a post row's footer by opening the post's action through ProductListLauncher.
 * It then sets the personal-center view's reload flag, which PersonalCenterActivityResultListener
 * checks on the next activity result.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

final class ButtonClickListener implements View.OnClickListener {
	private PersonalCenterAdapter adapter;
	private FeedItem item;

	ButtonClickListener(final PersonalCenterAdapter adapter,
			final FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(final View paramView) {
		ProductListLauncher.launch(this.adapter.activity, this.item.post.action, null);
		WeShopPersonalCenterView.setReloadPending(this.adapter.view, true);
	}
}
