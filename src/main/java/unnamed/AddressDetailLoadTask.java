/*
 * Runs on a worker thread to save the shown receiver as the default through
 * ApiClient.updateReceiver. On success the activity finishes with result code 10003 and an intent
 * without extras. On failure an alert runnable is posted to the UI handler. The progress dialog is
 * dismissed whether the call succeeds, fails or throws.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;

final class AddressDetailLoadTask
    implements Runnable
{

    AddressDetailLoadTask(AddressDetailLoadClickListener clickListener)
    {
        super();
        this.listener = clickListener;
    }

    public final void run()
    {
        // Marks the shown receiver as the default one before saving it; a failed save restores
        // the flag it had.
        boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault;
        WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = true;
        try
        {
            ActionResult actionresult = ApiClient.updateReceiver(WeShopReceiverAddressDetailView.getActivity(listener.view), WeShopReceiverAddressDetailView.getReceiverInfo(listener.view));
            if(actionresult.success)
            {
                Intent intent = new Intent();
                // AddressMgtResultHandler answers 10003 by refreshing the address list, which then
                // shows the new default marker.
                WeShopReceiverAddressDetailView.getActivity(listener.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(listener.view).finish();
            } else
            {
                WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = wasDefault;
                WeShopReceiverAddressDetailView.getUiHandler(listener.view).post(new AddressDetailErrorRunnable(this, actionresult));
            }
            WeShopReceiverAddressDetailView.getProgressDialog(listener.view).dismiss();
            return;
        }
        catch(Exception exception)
        {
            WeShopReceiverAddressDetailView.getReceiverInfo(listener.view).isDefault = wasDefault;
            WeShopReceiverAddressDetailView.getProgressDialog(listener.view).dismiss();
            exception.printStackTrace();
        }
    }

    final AddressDetailLoadClickListener listener;
}
