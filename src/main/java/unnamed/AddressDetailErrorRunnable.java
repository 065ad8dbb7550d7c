/*
 * Shows an alert with the message of a failed update in the detail view; AddressDetailLoadTask
 * posts it to the UI handler. The single neutral button is handled by
 * AddressDetailErrorDialogListener, which receives this runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client91940.R;

final class AddressDetailErrorRunnable
    implements Runnable
{

    AddressDetailErrorRunnable(AddressDetailLoadTask loadTask, ActionResult actionResult)
    {
        super();
        task = loadTask;
        result = actionResult;
    }

    public final void run()
    {
        (new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(task.listener.view))).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(result.message).setNeutralButton(R.string.dialog_ok, new AddressDetailErrorDialogListener(this)).show();
    }

    private ActionResult result;
    private AddressDetailLoadTask task;
}
