/*
 * Opens the detail screen for one row of the address list. The receiver at the stored position is
 * passed as ReceiverInfo with an ActionItem of type ADDRESS_DETAIL, and BaseActivity is started
 * for result with request code 60234. The position is fixed when AddressListAdapter binds the row,
 * so it indexes the list as it was then.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressEditClickListener
    implements android.view.View.OnClickListener
{

    AddressEditClickListener(AddressListAdapter listAdapter, int i)
    {
        super();
        adapter = listAdapter;
        position = i;
    }

    public final void onClick(View clicked)
    {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverList(adapter.view).receivers.get(position));
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = ProductListLauncher.ADDRESS_DETAIL;
        intent.putExtra("ActionItem", actionitem);
        adapter.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
    }

    private AddressListAdapter adapter;
    private int position;
}
