/*
 * Clears the login string held in UrlHelper and removes the login string, user name and password
 * from the login preferences. It then calls the activity's showInfo to redraw the account.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Confirms the log-out: forgets the stored passport login and shows the account logged out.
 */
final class LoggedInPositiveListener implements DialogInterface.OnClickListener {
    private final LogoutClickListener listener;

    LoggedInPositiveListener(LogoutClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UrlHelper.loginString = "";
        SharedPreferences.Editor editor = listener.view.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.remove("loginstr");
        editor.remove("username");
        editor.remove("password");
        // commit writes synchronously, so the keys are already gone when showInfo runs.
        editor.commit();
        listener.view.activity.showInfo();
    }
}
