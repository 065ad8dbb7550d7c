/*
 * Handles a click on a goods row's image by opening the goods item's action through
 * ProductListLauncher. It then sets the personal-center view's reload flag, which
 * PersonalCenterActivityResultListener checks when a result returns.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

final class ImageClickListener2 implements View.OnClickListener
{
    private PersonalCenterAdapter adapter;
    private FeedItem item;

    ImageClickListener2(final PersonalCenterAdapter adapter, final FeedItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(final View paramView)
    {
        ProductListLauncher.launch(this.adapter.activity, this.item.goods.action, null);
        WeShopPersonalCenterView.setReloadPending(this.adapter.view, true);
    }

}
