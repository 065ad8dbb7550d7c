/*
 * Refreshes the management list when a screen started with request code 60234 returns result
 * 10003, which the add and set-default tasks set on success; other results are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;

public final class AddressMgtResultHandler
    implements ActivityResultCallback
{

    public AddressMgtResultHandler(WeShopReceiverAddressMgtView mgtView)
    {
        super();
        this.view = mgtView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(requestCode == 60234 && resultCode == 10003)
            WeShopReceiverAddressMgtView.refreshList(view);
    }

    private WeShopReceiverAddressMgtView view;
}
