/*
 * Builds the login screen by inflating the layout into itself. It attaches a LoginSubmitListener
 * to the submit control, with the username and password fields in that order, and sets the
 * activity's header title. The view keeps the activity so that the listener and its runnable can
 * reach it for preferences, the handler and finishing.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.LoginActivity;
import cn.ralrotra.client91940.R;

public final class LoginView extends RelativeLayout {
    final LoginActivity activity;

    public LoginView(LoginActivity loginactivity, Context context) {
        super(context);
        activity = loginactivity;
        inflate(context, R.layout.login_view, this);
        ((TextView) findViewById(R.id.login_submit)).setOnClickListener(new LoginSubmitListener(this, loginactivity, (EditText) findViewById(R.id.login_username),
                (EditText) findViewById(R.id.login_password)));
        loginactivity.setHeaderTitle(getResources().getString(R.string.login_title), null);
    }
}
