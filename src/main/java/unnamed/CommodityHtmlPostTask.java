/*
 * Runs on the detail view's handler after the load returns an unsuccessful status, and passes that
 * status to the view's showError along with the view's context.
 */
package unnamed;

import cn.ralrotra.client91940.view.CommodityDetailPageView;

final class CommodityHtmlPostTask
    implements Runnable
{

    CommodityHtmlPostTask(CommodityHtmlLoadTask commodityhtmlloadtask, ActionResult actionresult)
    {
        owner = commodityhtmlloadtask;
        status = actionresult;
    }

    public final void run()
    {
        owner.view.showError(CommodityDetailPageView.getContext(owner.view), status);
    }

    private CommodityHtmlLoadTask owner;
    private ActionResult status;
}
