/*
 * Dismisses the dialog and changes nothing else; the LogoutClickListener passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the login: closes the log-out question.
 */
final class LoggedInNegativeListener implements DialogInterface.OnClickListener {

    LoggedInNegativeListener(LogoutClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
