/*
 * Fetches the commodity detail HTML off the UI thread and sends the outcome one of three ways. On
 * success it sets the view's UI and dismisses the loading dialog. On an unsuccessful status it
 * posts CommodityHtmlPostTask to the view's handler to show the error. On an exception it clears
 * the loading flag, dismisses the dialog and posts CommodityErrorDialogTask. The view's loading
 * flag makes a run that starts while one is in progress do nothing.
 */
package unnamed;

import cn.ralrotra.client91940.view.CommodityDetailPageView;

public final class CommodityHtmlLoadTask
    implements Runnable
{

    public CommodityHtmlLoadTask(CommodityDetailPageView commoditydetailpageview)
    {
        view = commoditydetailpageview;
    }

    public final void run()
    {
        if(!CommodityDetailPageView.isLoading(view))
        {
            CommodityDetailPageView.setLoading(view, true);
            ApiClient.log("ZhuiDebug", "StartLoadingHtml");
            try
            {
                CommodityDetailPageView.setResponse(view, ApiClient.requestHtml(CommodityDetailPageView.getContext(view), CommodityDetailPageView.getRequest(view).zid, CommodityDetailPageView.getRequest(view).actionId, "", CommodityDetailPageView.getRequest(view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getRequest(view), true));
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");
                // Only the exception path below clears the loading flag; on both branches here it
                // stays set.
                if(!CommodityDetailPageView.getResponse(view).status.success)
                {
                    ActionResult actionresult = CommodityDetailPageView.getResponse(view).status;
                    CommodityDetailPageView.getHandler(view).post(new CommodityHtmlPostTask(this, actionresult));
                } else
                {
                    view.setUI(CommodityDetailPageView.getContext(view), CommodityDetailPageView.getResponse(view).detail.html);
                    CommodityDetailPageView.getLoadingDialog(view).dismiss();
                }
            }
            catch(Exception exception)
            {
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getLoadingDialog(view).dismiss();
                CommodityDetailPageView.getHandler(view).post(new CommodityErrorDialogTask(this, exception));
                return;
            }
        }
    }

    final CommodityDetailPageView view;
}
