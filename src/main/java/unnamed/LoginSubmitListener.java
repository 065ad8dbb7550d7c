/*
 * Reads the username and password fields on click and starts a LoginRunnable on a new thread with
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client91940.LoginActivity;

final class LoginSubmitListener implements android.view.View.OnClickListener {
    final LoginView parent;
    private EditText usernameField;
    private EditText passwordField;

    LoginSubmitListener(LoginView loginview, LoginActivity loginactivity, EditText usernameText, EditText passwordText) {
        parent = loginview;
        usernameField = usernameText;
        passwordField = passwordText;
    }

    public final void onClick(View view) {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Both values are trimmed first, so blank or whitespace-only input makes the click do
        // nothing. Each valid click starts its own thread, so repeated clicks send repeated login
        // requests.
        if (username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new LoginRunnable(this, username, password))).start();
    }
}
