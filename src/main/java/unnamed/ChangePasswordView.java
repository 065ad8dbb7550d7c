/*
 * Builds the change-password screen by inflating the layout into itself. It attaches a
 * PasswordSubmitListener, given the old and new password fields, to the submit control, then sets
 * the activity's header title. The fields are handed over as references, so the listener and its
 * runnable read whatever the user typed when the button is clicked.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.ChangePasswordActivity;
import cn.ralrotra.client91940.R;

public final class ChangePasswordView extends RelativeLayout {
    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity changepasswordactivity, Context context) {
        super(context);
        activity = changepasswordactivity;
        inflate(context, R.layout.change_password, this);
        ((TextView) findViewById(R.id.change_password_submit)).setOnClickListener(new PasswordSubmitListener(this, changepasswordactivity,
                (EditText) findViewById(R.id.change_password_old), (EditText) findViewById(R.id.change_password_new)));
        changepasswordactivity.setHeaderTitle(getResources().getString(R.string.change_password_title), null);
    }
}
