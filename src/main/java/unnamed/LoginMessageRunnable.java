/*
 * Posted with a refused log-in reply; shows that reply's status message as a short toast in the
 * parent activity.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the message of a refused log-in.
 */
final class LoginMessageRunnable implements Runnable {
    private final LoginRunnable owner;
    private final LoginResult value;

    LoginMessageRunnable(LoginRunnable owner, LoginResult value) {
        this.owner = owner;
        this.value = value;
    }

    public final void run() {
        Toast.makeText(owner.listener.parent.activity, value.status.message, Toast.LENGTH_SHORT).show();
    }
}
