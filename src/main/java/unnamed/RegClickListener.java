/*
 * Submit handler for the registration form. It reads and trims the four fields on the UI thread
 * and starts RegRequestTask on a new thread. Phone and email may be empty; RegRequestTask leaves
 * them out of the URL.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client91940.RegActivity;

final class RegClickListener implements View.OnClickListener {
    private EditText userNameField;
    private EditText passwordField;
    private EditText phoneField;
    private EditText emailField;
    final RegFormView form;

    RegClickListener(RegFormView regformview, RegActivity regactivity, EditText userNameField, EditText passwordField, EditText phoneField, EditText emailField) {
        super();
        this.form = regformview;
        this.userNameField = userNameField;
        this.passwordField = passwordField;
        this.phoneField = phoneField;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View view) {
        String userName = userNameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        // An empty username or password after trimming makes the click do nothing, with no message
        // shown; the null checks never fail because trim returns a string.
        if (userName != null && password != null && !userName.equals("") && !password.equals("")) {
            (new Thread(new RegRequestTask(this, userName, password, phone, email))).start();
        }
    }
}
