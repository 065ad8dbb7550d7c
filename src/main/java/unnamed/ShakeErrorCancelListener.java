/*
 * Dismisses the dialog it is attached to, whichever button was pressed. The task argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The shake error alert's button: closes the alert.
 */
public final class ShakeErrorCancelListener implements DialogInterface.OnClickListener {
    /** The task's view is its own, so the listener only closes the alert. */
    public ShakeErrorCancelListener(ShakeErrorDialogTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
