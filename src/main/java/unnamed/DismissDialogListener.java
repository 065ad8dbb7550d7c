/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopEvaluationView;

public final class DismissDialogListener
        implements
        DialogInterface.OnClickListener {
    public DismissDialogListener(WeShopEvaluationView paramWeShopEvaluationView) {
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
