package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client91940.ChangePasswordActivity;

final class PasswordSubmitListener implements android.view.View.OnClickListener {
    final ChangePasswordView parent;
    final EditText oldField;
    final EditText newField;

    PasswordSubmitListener(ChangePasswordView changepasswordview, ChangePasswordActivity changepasswordactivity,
            EditText edittext, EditText edittext1) {
        parent = changepasswordview;
        oldField = edittext;
        newField = edittext1;
    }

    public final void onClick(View view) {
        new Thread(new PasswordChangeRunnable(this)).start();
    }
}
