/*
 * Posted when the log-in request fails. It shows a short toast with the generic error string in
 * the parent activity, whatever the exception was.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.R;

/**
 * Tells that the log-in request could not be made or read.
 */
final class LoginErrorRunnable implements Runnable {
    private final LoginRunnable owner;

    LoginErrorRunnable(LoginRunnable owner, Exception error) {
        this.owner = owner;
    }

    public final void run() {
        Toast.makeText(owner.listener.parent.activity, owner.listener.parent.activity.getString(R.string.exception_getinfo), Toast.LENGTH_SHORT).show();
    }
}
