/*
 * Starts RegActivity from the listener's activity with the isExtends extra set to true; the
 * platform closes the dialog after the button press.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client91940.RegActivity;

/**
 * Opens the registration screen from the logged-out account.
 */
final class LoggedOutNeutralListener implements DialogInterface.OnClickListener {
    private final LogoutClickListener listener;

    LoggedOutNeutralListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(listener.view.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        listener.view.activity.startActivity(intent);
    }
}
