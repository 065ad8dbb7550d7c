/*
 * Dialog button listener that only dismisses its dialog; the runnable handed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the receiver detail's error alert.
 */
final class AddressDetailErrorDialogListener implements DialogInterface.OnClickListener {
    AddressDetailErrorDialogListener(AddressDetailErrorRunnable runnable) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
