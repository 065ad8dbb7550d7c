/*
 * Caches one address row's five text views for AddressListAdapter; the constructor ignores its
 * argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;

public final class AddressViewHolder
{

    AddressViewHolder(WeShopReceiverAddressMgtView mgtView)
    {
        super();
    }

    TextView selectView;
    TextView editView;
    TextView receiverView;
    TextView addressView;
    TextView defaultView;
}
