/*
 * A Runnable that shows the server's password change message as a Toast.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to a password change.
 */
final class PasswordMessageRunnable implements Runnable {
    private final PasswordChangeRunnable owner;
    private final String value;

    PasswordMessageRunnable(PasswordChangeRunnable owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    /**
     * Shows a Toast, so it must run on the UI thread.
     */
    public final void run() {
        Toast.makeText(owner.listener.parent.activity, value, Toast.LENGTH_SHORT).show();
    }
}
