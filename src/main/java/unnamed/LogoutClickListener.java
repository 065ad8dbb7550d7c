package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client91940.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener {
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
            .setIcon(2130837662)
            .setTitle(2131165224)
            .setMessage(2131165375)
            .setPositiveButton(2131165221, new LoggedInPositiveListener(this))
            .setNegativeButton(2131165222, new LoggedInNegativeListener(this))
            .show();
        } else {
            (new AlertDialog.Builder(view.activity))
            .setIcon(2130837662)
            .setTitle(2131165224)
            .setMessage(view.activity.getString(2131165678))
            .setPositiveButton(2131165228, new LoggedOutPositiveListener(this))
            .setNeutralButton(2131165264, new LoggedOutNeutralListener(this))
            .setNegativeButton(2131165265, new LoggedOutNegativeListener(this))
            .show();
        }
    }
}
