/*
 * Shows the result message carried in an HTTP response through the add view's showMessage;
 * AddressAddSaveTask posts it to the UI handler when adding a new receiver fails.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

final class AddressAddSuccessRunnable
    implements Runnable
{

    AddressAddSuccessRunnable(AddressAddSaveTask saveTask, HttpResponse response)
    {
        super();
        task = saveTask;
        result = response;
    }

    public final void run()
    {
        WeShopReceiverAddressAddView.showMessage(task.listener.view, WeShopReceiverAddressAddView.getActivity(task.listener.view), result.result.message);
    }

    private AddressAddSaveTask task;
    private HttpResponse result;
}
