/*
 * Click handler for the user-info action view that picks one of two dialogs from the stored login
 * string. A non-empty string gives a logout confirmation. An empty one gives a login, register or
 * cancel prompt. The Logged* listener classes handle the buttons, and each gets this listener as
 * its owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client91940.UserInfoActivity;
import cn.ralrotra.client91940.R;

final class LogoutClickListener implements View.OnClickListener {
    /**
     * Login string read from preferences when the view was built; it is not read again on later
     * clicks, so a login made afterwards does not change which dialog appears.
     */
    private String loginStr;
    final UserInfoView view;

    LogoutClickListener(UserInfoView userinfoview, UserInfoActivity userinfoactivity, String loginStr) {
        super();
        this.view = userinfoview;
        this.loginStr = loginStr;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!loginStr.equals("")) {
            new AlertDialog.Builder(view.activity)
            .setIcon(R.drawable.dialog_icon)
            .setTitle(R.string.dialog_title)
            .setMessage(R.string.logout_confirm)
            .setPositiveButton(R.string.exit_confrim_yes, new LoggedInPositiveListener(this))
            .setNegativeButton(R.string.exit_confrim_no, new LoggedInNegativeListener(this))
            .show();
        } else {
            (new AlertDialog.Builder(view.activity))
            .setIcon(R.drawable.dialog_icon)
            .setTitle(R.string.dialog_title)
            .setMessage(view.activity.getString(R.string.login_ask))
            .setPositiveButton(R.string.login_ask_login, new LoggedOutPositiveListener(this))
            .setNeutralButton(R.string.login_ask_reg, new LoggedOutNeutralListener(this))
            .setNegativeButton(R.string.login_ask_cancel, new LoggedOutNegativeListener(this))
            .show();
        }
    }
}
