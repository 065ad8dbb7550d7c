/*
 * When data changes, asks the context object held by the detail view to show the response
 * currently stored on that view.
 */
package unnamed;

import cn.ralrotra.client91940.view.CommodityDetailPageView;

public final class CommodityRefreshListener
    implements DataCallback
{

    public CommodityRefreshListener(CommodityDetailPageView commoditydetailpageview)
    {
        view = commoditydetailpageview;
    }

    @Override
    public final void onDataChanged()
    {
        CommodityDetailPageView.getContext(view).showResponse(CommodityDetailPageView.getResponse(view));
    }

    private CommodityDetailPageView view;
}
