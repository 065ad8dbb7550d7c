/*
 * Starts LoginActivity from the listener's activity with isExtends set to true, the same extra the
 * registration button passes; the dialog closes by itself after the press.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client91940.LoginActivity;

/**
 * Opens the log-in screen from the logged-out account.
 */
final class LoggedOutPositiveListener implements DialogInterface.OnClickListener {
    private final LogoutClickListener listener;

    LoggedOutPositiveListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(listener.view.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        listener.view.activity.startActivity(intent);
    }
}
