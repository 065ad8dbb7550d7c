/*
 * Handles a click in the receiver detail view by showing the progress dialog and starting
 * AddressDetailLoadTask on a new thread; that task dismisses the dialog when it ends.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;

public final class AddressDetailLoadClickListener
    implements android.view.View.OnClickListener
{

    public AddressDetailLoadClickListener(WeShopReceiverAddressDetailView detailView)
    {
        super();
        this.view = detailView;
    }

    public final void onClick(View clicked)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(view).show();
        (new Thread(new AddressDetailLoadTask(this))).start();
    }

    final WeShopReceiverAddressDetailView view;
}
