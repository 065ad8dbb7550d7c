package unnamed;

import cn.ralrotra.client91940.view.CommodityDetailPageView;

/**
 * Error dialog showing the exception message, with retry and cancel buttons. A failure while
 * showing it is printed and dropped.
 */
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
            (new android.app.AlertDialog.Builder(CommodityDetailPageView.getContext(owner.view))).setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(error.getMessage()).setPositiveButton(0x7f070027, new CommodityErrorRetryListener(this)).setNegativeButton(0x7f070029, new CommodityErrorCancelListener(this)).show();
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Package-visible so both button listeners can reach the view.
     */
    final CommodityHtmlLoadTask owner;
    private Exception error;
}
