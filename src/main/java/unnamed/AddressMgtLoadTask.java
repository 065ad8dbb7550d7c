/*
 * Loads the receiver list through ApiClient on a worker thread. A successful result that has data
 * is stored in the view and shown; a successful result without data changes nothing. A failed
 * result shows an alert with the server message, and its button is handled by
 * AddressMgtErrorDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client91940.R;

public final class AddressMgtLoadTask
    implements Runnable
{

    public AddressMgtLoadTask(WeShopReceiverAddressMgtView mgtView)
    {
        super();
        this.view = mgtView;
    }

    public final void run()
    {
        try
        {
            ReceiverListResult receiverlistresult = ApiClient.getReceiverList((Context)WeShopReceiverAddressMgtView.getActivity(view));
            if(receiverlistresult.result.success)
            {
                if(receiverlistresult.hasData)
                {
                    WeShopReceiverAddressMgtView.setReceiverList(view, receiverlistresult);
                    WeShopReceiverAddressMgtView.showReceiverList(view);
                }
            } else
            {
                // This runs on a worker thread, so the alert is shown on the UI thread.
                final String message = receiverlistresult.result.message;
                WeShopReceiverAddressMgtView.getActivity(view).runOnUiThread(new Runnable() {
                    public void run() {
                        (new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(view))).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(message).setNeutralButton(R.string.dialog_ok, new AddressMgtErrorDialogListener(AddressMgtLoadTask.this)).show();
                    }
                });
            }
            return;
        }
        catch(Exception exception)
        {
            // An exception shows no alert, so the screen keeps whatever list it already had.
            exception.printStackTrace();
        }
    }

    private WeShopReceiverAddressMgtView view;
}
