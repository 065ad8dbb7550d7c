/*
 * Closes the dialog on any button click. The page passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public DismissDialogListener2(WeShopOrderDetailPage page) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
