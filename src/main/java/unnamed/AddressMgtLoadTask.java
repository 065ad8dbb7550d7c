package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;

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
                // A successful reply without data keeps the current list unchanged and shows
                // nothing.
                if(receiverlistresult.hasData)
                {
                    WeShopReceiverAddressMgtView.setReceiverList(view, receiverlistresult);
                    WeShopReceiverAddressMgtView.showReceiverList(view);
                }
            } else
            {
                (new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(view))).setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(receiverlistresult.result.message).setNeutralButton(0x7f070029, new AddressMgtErrorDialogListener(this)).show();
            }
            return;
        }
        catch(Exception exception)
        {
            // Exceptions are only logged. The list keeps whatever it held before.
            exception.printStackTrace();
        }
    }

    private WeShopReceiverAddressMgtView view;
}
