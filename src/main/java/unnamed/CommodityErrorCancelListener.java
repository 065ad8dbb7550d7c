/*
 * Finishes the activity behind the detail view when the OK button of the load-error dialog is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.CommodityDetailPageView;

final class CommodityErrorCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    CommodityErrorCancelListener(CommodityErrorDialogTask commodityerrordialogtask)
    {
        owner = commodityerrordialogtask;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Goes from this listener to the dialog task, then to the load task, to reach the view.
        CommodityDetailPageView.getContext(owner.owner.view).finish();
    }

    private CommodityErrorDialogTask owner;
}
