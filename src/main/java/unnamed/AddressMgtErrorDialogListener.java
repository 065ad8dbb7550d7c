/*
 * Dismisses the dialog on any button; the load task passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the receiver list's error alert.
 */
final class AddressMgtErrorDialogListener implements DialogInterface.OnClickListener {
    AddressMgtErrorDialogListener(AddressMgtLoadTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
