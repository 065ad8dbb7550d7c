package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;

/**
 * Shows the update failure message in an alert with a single neutral button. It runs on the UI
 * thread through the handler.
 */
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
        (new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(task.listener.view))).setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(result.message).setNeutralButton(0x7f070029, new AddressDetailErrorDialogListener(this)).show();
    }

    private ActionResult result;
    private AddressDetailLoadTask task;
}
