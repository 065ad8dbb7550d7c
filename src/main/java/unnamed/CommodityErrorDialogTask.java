/*
 * Runs on the detail view's handler after the HTML load throws. It shows an alert with the
 * exception message, a retry button that reruns the load, and an OK button that finishes the
 * activity.
 */
package unnamed;

import cn.ralrotra.client91940.view.CommodityDetailPageView;
import cn.ralrotra.client91940.R;

final class CommodityErrorDialogTask
    implements Runnable
{

    CommodityErrorDialogTask(CommodityHtmlLoadTask commodityhtmlloadtask, Exception exception)
    {
        owner = commodityhtmlloadtask;
        error = exception;
    }

    public final void run()
    {
        try
        {
            (new android.app.AlertDialog.Builder(CommodityDetailPageView.getContext(owner.view))).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(error.getMessage()).setPositiveButton(R.string.dialog_retry, new CommodityErrorRetryListener(this)).setNegativeButton(R.string.dialog_ok, new CommodityErrorCancelListener(this)).show();
            return;
        }
        catch(Exception exception)
        {
            // Any exception from building or showing the dialog is printed and then dropped, so no
            // dialog appears.
            exception.printStackTrace();
        }
    }

    final CommodityHtmlLoadTask owner;
    private Exception error;
}
