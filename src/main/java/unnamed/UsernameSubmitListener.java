/*
 * Starts a UsernameChangeRunnable on a new thread for each click. Despite their names, oldField is
 * the current-password field and newField is the new-username field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client91940.ChangeUsernameActivity;

final class UsernameSubmitListener implements android.view.View.OnClickListener {
    final ChangeUsernameView parent;
    final EditText oldField;
    final EditText newField;

    UsernameSubmitListener(ChangeUsernameView changeusernameview, ChangeUsernameActivity changeusernameactivity,
            EditText oldEdit, EditText newEdit) {
        parent = changeusernameview;
        oldField = oldEdit;
        newField = newEdit;
    }

    public final void onClick(View view) {
        // Each click starts its own request; there is no guard against repeats.
        new Thread(new UsernameChangeRunnable(this)).start();
    }
}
