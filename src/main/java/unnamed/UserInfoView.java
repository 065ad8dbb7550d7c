/*
 * Builds the user-info screen from the "login" preferences. It shows the stored username, and the
 * stored password or a hidden-password text when it is empty. It also wires an action view whose
 * click LogoutClickListener handles. With no login string stored, the action view is relabelled as
 * a login prompt; otherwise it keeps its layout text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.UserInfoActivity;
import cn.ralrotra.client91940.R;

public final class UserInfoView extends RelativeLayout {
    final UserInfoActivity activity;
    public UserInfoView(UserInfoActivity userinfoactivity, Context context) {
        super(context);
        this.activity = userinfoactivity;
        inflate(context, R.layout.user_info, this);
        userinfoactivity.setHeaderTitle(getResources().getString(R.string.user_info_title), null);
        SharedPreferences preferences = userinfoactivity.getSharedPreferences("login", 0);
        String userName = preferences.getString("username", "");
        String password = preferences.getString("password", "");
        ((TextView) findViewById(R.id.user_info_name)).setText((new StringBuilder()).append(userinfoactivity.getString(R.string.user_info_username)).append("\uFF1A").append(userName).toString());
        TextView passwordView = (TextView) findViewById(R.id.user_info_password);
        String shownPassword;
        // RegRequestTask saves an empty password, so right after registration this shows the
        // hidden text.
        if ("".equals(password)) {
            shownPassword = userinfoactivity.getString(R.string.user_info_password_hidden);
        } else {
            shownPassword = password;
        }
        passwordView.setText((new StringBuilder()).append(userinfoactivity.getString(R.string.user_info_password)).append("\uFF1A").append(shownPassword).toString());
        TextView actionView = (TextView) findViewById(R.id.user_info_action);
        // Read once here and handed to LogoutClickListener, which chooses its dialog from this
        // captured value.
        String loginStr = userinfoactivity.getSharedPreferences("login", 0).getString("loginstr", "");
        if (loginStr.equals("")) {
            actionView.setText(getResources().getString(R.string.user_info_login));
        }
        actionView.setOnClickListener(new LogoutClickListener(this, userinfoactivity, loginStr));
    }
}
