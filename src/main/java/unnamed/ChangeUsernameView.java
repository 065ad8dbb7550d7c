/*
 * Builds the change-username screen by inflating the layout into itself, wiring the submit control
 * to a UsernameSubmitListener and setting the header title. The listener gets the current-password
 * field first and the new-name field second. The runnable it starts reads them in that order, as
 * the password and the new name.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.ChangeUsernameActivity;
import cn.ralrotra.client91940.R;

public final class ChangeUsernameView extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity changeusernameactivity, Context context) {
        super(context);
        activity = changeusernameactivity;
        inflate(context, R.layout.change_username, this);
        ((TextView) findViewById(R.id.change_username_submit)).setOnClickListener(new UsernameSubmitListener(this, changeusernameactivity,
                (EditText) findViewById(R.id.change_username_password), (EditText) findViewById(R.id.change_username_new)));
        changeusernameactivity.setHeaderTitle(getResources().getString(R.string.change_username_title), null);
    }
}
