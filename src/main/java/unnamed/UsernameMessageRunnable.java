/*
 * Posted with the server's reply text. It shows that text as a short toast on the activity reached
 * through the owning UsernameChangeRunnable's listener.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to a user name change.
 */
final class UsernameMessageRunnable implements Runnable {
    private final UsernameChangeRunnable owner;
    private final String value;

    UsernameMessageRunnable(UsernameChangeRunnable owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    public final void run() {
        Toast.makeText(owner.listener.parent.activity, value, Toast.LENGTH_SHORT).show();
    }
}
