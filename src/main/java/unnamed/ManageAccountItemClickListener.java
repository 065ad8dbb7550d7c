/*
 * Opens the account screen that matches the tapped row of the manage-account list. The boolean
 * extra isExtends is always added and set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client91940.ChangePasswordActivity;
import cn.ralrotra.client91940.ChangeUsernameActivity;
import cn.ralrotra.client91940.LoginActivity;
import cn.ralrotra.client91940.ManageAccountActivity;
import cn.ralrotra.client91940.UserInfoActivity;

final class ManageAccountItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private ManageAccountView parent;

    ManageAccountItemClickListener(ManageAccountView manageaccountview, ManageAccountActivity manageaccountactivity) {
        parent = manageaccountview;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        // Positions 0 to 3 follow the order of the four titles given to the adapter in
        // ManageAccountView: change username, change password, switch account (the login screen)
        // and user info. Reordering either list without the other opens the wrong screen.
        switch (i) {
        default:
            break;

        case 0:
            intent.setClass(parent.activity, ChangeUsernameActivity.class);
            break;

        case 1:
            intent.setClass(parent.activity, ChangePasswordActivity.class);
            break;

        case 2:
            intent.setClass(parent.activity, LoginActivity.class);
            break;

        case 3:
            intent.setClass(parent.activity, UserInfoActivity.class);
            break;
        }
        intent.putExtra("isExtends", true);
        parent.activity.startActivity(intent);
    }
}
