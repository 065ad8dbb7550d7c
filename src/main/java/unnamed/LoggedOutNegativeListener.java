/*
 * Dismisses the dialog with no other effect; the constructor's argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the log-in or register question.
 */
final class LoggedOutNegativeListener implements DialogInterface.OnClickListener {

    LoggedOutNegativeListener(LogoutClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
