package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.ChangePasswordActivity;

public final class ChangePasswordView extends RelativeLayout {
    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity changepasswordactivity, Context context) {
        super(context);
        activity = changepasswordactivity;
        inflate(context, 0x7f030017, this);
        ((TextView) findViewById(0x7f09005a)).setOnClickListener(new PasswordSubmitListener(this, changepasswordactivity,
                (EditText) findViewById(0x7f090058), (EditText) findViewById(0x7f090059)));
        changepasswordactivity.setHeaderTitle(getResources().getString(0x7f0700a3), null);
    }
}
