/*
 * Answers onReload by calling CommodityDetailPageView.reloadPage with the view and with the
 * context taken from the same view.
 */
package unnamed;

import cn.ralrotra.client91940.view.CommodityDetailPageView;

public final class CommodityStateListener
    implements ReloadCallback
{

    public CommodityStateListener(CommodityDetailPageView commoditydetailpageview)
    {
        view = commoditydetailpageview;
    }

    @Override
    public final void onReload()
    {
        CommodityDetailPageView.reloadPage(view, CommodityDetailPageView.getContext(view));
    }

    private CommodityDetailPageView view;
}
