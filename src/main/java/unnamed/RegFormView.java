/*
 * Inflates the reg_form layout into this RelativeLayout and looks up the four input fields and the
 * submit text view. It wires the submit to a RegClickListener that holds those fields, then sets
 * the activity header to the registration title. The activity is kept so the request task can
 * store results and finish it.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.RegActivity;
import cn.ralrotra.client91940.R;

public final class RegFormView extends RelativeLayout {
    final RegActivity activity;

    public RegFormView(RegActivity regactivity, Context context) {
        super(context);
        this.activity = regactivity;
        inflate(context, R.layout.reg_form, this);
        EditText userNameField = (EditText) findViewById(R.id.reg_username);
        EditText passwordField = (EditText) findViewById(R.id.reg_password);
        EditText phoneField = (EditText) findViewById(R.id.reg_phone);
        EditText emailField = (EditText) findViewById(R.id.reg_email);
        TextView submitView = (TextView) findViewById(R.id.reg_submit);
        submitView.setOnClickListener(new RegClickListener(this, regactivity, userNameField, passwordField, phoneField, emailField));
        regactivity.setHeaderTitle(getResources().getString(R.string.reg_title), null);
    }
}
