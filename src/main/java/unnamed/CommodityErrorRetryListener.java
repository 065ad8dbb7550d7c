/*
 * Handles the retry button of the load-error dialog: it shows the detail view's loading dialog
 * again and starts the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.CommodityDetailPageView;

final class CommodityErrorRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    CommodityErrorRetryListener(CommodityErrorDialogTask commodityerrordialogtask)
    {
        owner = commodityerrordialogtask;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The load task's catch block already cleared the loading flag, so this rerun passes its
        // isLoading guard.
        CommodityDetailPageView.getLoadingDialog(owner.owner.view).show();
        (new Thread(CommodityDetailPageView.getLoadTask(owner.owner.view))).start();
    }

    private CommodityErrorDialogTask owner;
}
