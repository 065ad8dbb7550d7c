package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client91940.LoginActivity;

final class LoginSubmitListener implements android.view.View.OnClickListener {
    final LoginView parent;
    private EditText usernameField;
    private EditText passwordField;

    LoginSubmitListener(LoginView loginview, LoginActivity loginactivity, EditText edittext, EditText edittext1) {
        parent = loginview;
        usernameField = edittext;
        passwordField = edittext1;
    }

    public final void onClick(View view) {
        String s = usernameField.getText().toString().trim();
        String s1 = passwordField.getText().toString().trim();
        if (s != null && s1 != null && !s.equals("") && !s1.equals(""))
            (new Thread(new LoginRunnable(this, s, s1))).start();
    }
}
