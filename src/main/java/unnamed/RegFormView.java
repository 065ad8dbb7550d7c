package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.RegActivity;

public final class RegFormView extends RelativeLayout {
    final RegActivity activity;

    public RegFormView(RegActivity regactivity, Context context) {
        super(context);
        this.activity = regactivity;
        inflate(context, 2130903211, this);
        EditText userNameField = (EditText) findViewById(2131296976);
        EditText passwordField = (EditText) findViewById(2131296977);
        EditText phoneField = (EditText) findViewById(2131296978);
        EditText emailField = (EditText) findViewById(2131296979);
        TextView submitView = (TextView) findViewById(2131296980);
        submitView.setOnClickListener(new RegClickListener(this, regactivity, userNameField, passwordField, phoneField, emailField));
        regactivity.setHeaderTitle(getResources().getString(2131165624), null);
    }
}
