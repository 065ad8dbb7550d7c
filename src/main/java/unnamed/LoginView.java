package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.LoginActivity;

public final class LoginView extends RelativeLayout {
    final LoginActivity activity;

    public LoginView(LoginActivity loginactivity, Context context) {
        super(context);
        activity = loginactivity;
        inflate(context, 0x7f03003c, this);
        ((TextView) findViewById(0x7f090108)).setOnClickListener(new LoginSubmitListener(this, loginactivity, (EditText) findViewById(0x7f090089),
                (EditText) findViewById(0x7f090107)));
        loginactivity.setHeaderTitle(getResources().getString(0x7f0700a9), null);
    }
}
