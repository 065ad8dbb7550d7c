/*
 * Opens the edit screen for the shown receiver by starting BaseActivity for result with request
 * code 60234, an ActionItem of type ADDRESS_MODIFY, IsModify true and the current receiver. The
 * edited receiver comes back through AddressDetailResultHandler with result code 10001.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;

public final class AddressDetailModifyClickListener
    implements View.OnClickListener
{

    public AddressDetailModifyClickListener(WeShopReceiverAddressDetailView detailView)
    {
        super();
        view = detailView;
    }

    public final void onClick(View clicked)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = ProductListLauncher.ADDRESS_MODIFY;
        intent.putExtra("ActionItem", actionitem);
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);
        // The dialog is dismissed as soon as the start call returns, so it covers only the launch,
        // not the edit.
        WeShopReceiverAddressDetailView.getProgressDialog(view).dismiss();
    }

    private WeShopReceiverAddressDetailView view;
}
