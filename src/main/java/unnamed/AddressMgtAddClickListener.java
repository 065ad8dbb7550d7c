/*
 * Opens the add-address screen from the management view by starting BaseActivity for result with
 * request code 60234, an ActionItem of type ADDRESS_ADD, and IsModify and IsFirst both false. A
 * successful add finishes with result code 10003, which AddressMgtResultHandler answers by
 * refreshing the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;

final class AddressMgtAddClickListener
    implements View.OnClickListener
{

    AddressMgtAddClickListener(AddressMgtInitRunnable initRunnable)
    {
        super();
        runnable = initRunnable;
    }

    public final void onClick(View clicked)
    {
        WeShopReceiverAddressMgtView.getProgressDialog(runnable.view).show();
        Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(runnable.view), BaseActivity.class);
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = ProductListLauncher.ADDRESS_ADD;
        intent.putExtra("IsModify", false);
        intent.putExtra("IsFirst", false);
        intent.putExtra("ActionItem", actionitem);
        WeShopReceiverAddressMgtView.getActivity(runnable.view).startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(runnable.view).dismiss();
    }

    private AddressMgtInitRunnable runnable;
}
