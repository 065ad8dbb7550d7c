/*
 * Shows the message of a failed update-receiver call through the add view's showMessage;
 * AddressAddSaveTask posts it to the UI handler so the message appears on the UI thread.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

final class AddressAddErrorRunnable
    implements Runnable
{

    AddressAddErrorRunnable(AddressAddSaveTask saveTask, ActionResult actionResult)
    {
        super();
        task = saveTask;
        result = actionResult;
    }

    public final void run()
    {
        WeShopReceiverAddressAddView.showMessage(task.listener.view, WeShopReceiverAddressAddView.getActivity(task.listener.view), result.message);
    }

    private ActionResult result;
    private AddressAddSaveTask task;
}
