/*
 * Starts a PasswordChangeRunnable on a new thread for each click, and holds the two fields that
 * the runnable reads.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client91940.ChangePasswordActivity;

final class PasswordSubmitListener implements android.view.View.OnClickListener {
    final ChangePasswordView parent;
    final EditText oldField;
    final EditText newField;

    PasswordSubmitListener(ChangePasswordView changepasswordview, ChangePasswordActivity changepasswordactivity,
            EditText oldEdit, EditText newEdit) {
        parent = changepasswordview;
        oldField = oldEdit;
        newField = newEdit;
    }

    public final void onClick(View view) {
        // There is no guard against repeats: two clicks send two change requests.
        new Thread(new PasswordChangeRunnable(this)).start();
    }
}
