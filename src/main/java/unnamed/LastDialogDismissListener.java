/*
 * Dialog button listener that only dismisses the dialog it belongs to; the list view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopMessageLastListView;

public final class LastDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    public LastDialogDismissListener(WeShopMessageLastListView listView) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
