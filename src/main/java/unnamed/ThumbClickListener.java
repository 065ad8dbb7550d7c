/*
 * Opens the personal page for a thumbnail's picture by launching a PERSONAL_PAGE action through
 * ProductListLauncher from the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopDetailPageView;

final class ThumbClickListener
        implements
        View.OnClickListener {
    private PicInfo item;
    private ThumbAdapter adapter;

    ThumbClickListener(ThumbAdapter paramThumbAdapter, PicInfo paramPicInfo) {
        this.adapter = paramThumbAdapter;
        this.item = paramPicInfo;
    }

    public final void onClick(View paramView) {
        ActionItem localActionItem = new ActionItem();
        localActionItem.actionType = ProductListLauncher.PERSONAL_PAGE;
        // The parameter is a query fragment with a leading &, e.g. uid 42 gives "&hpUid=42".
        localActionItem.actionParam = ("&hpUid=" + this.item.uid);
        ProductListLauncher.launch(WeShopDetailPageView.getActivity(adapter.page), localActionItem, null);
    }
}
