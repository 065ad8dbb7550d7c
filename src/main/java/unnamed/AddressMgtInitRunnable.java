/*
 * Wires the management view: the add button gets an AddressMgtAddClickListener and the list view
 * gets a new AddressListAdapter. It calls view setters, which Android expects on the UI thread.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;

public final class AddressMgtInitRunnable
    implements Runnable
{

    public AddressMgtInitRunnable(WeShopReceiverAddressMgtView mgtView)
    {
        super();
        this.view = mgtView;
    }

    public final void run()
    {
        WeShopReceiverAddressMgtView.getAddButton(view).setOnClickListener(new AddressMgtAddClickListener(this));
        AddressListAdapter addresslistadapter = new AddressListAdapter(view, WeShopReceiverAddressMgtView.getActivity(view));
        WeShopReceiverAddressMgtView.getListView(view).setAdapter(addresslistadapter);
    }

    final WeShopReceiverAddressMgtView view;
}
