/*
 * Picks one receiver from the address list. The row's receiver is returned to the caller as the
 * ReceiverInfo extra with result code 10002, and the activity finishes. The position was fixed
 * when AddressListAdapter bound the row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressSelectClickListener2
    implements android.view.View.OnClickListener
{

    AddressSelectClickListener2(AddressListAdapter listAdapter, int i)
    {
        super();
        adapter = listAdapter;
        position = i;
    }

    public final void onClick(View clicked)
    {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverList(adapter.view).receivers.get(position));
        adapter.activity.setResult(10002, intent);
        adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
    }

    private AddressListAdapter adapter;
    private int position;
}
