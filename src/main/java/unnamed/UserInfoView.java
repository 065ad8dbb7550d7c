package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {
    final UserInfoActivity activity;
    public UserInfoView(UserInfoActivity userinfoactivity, Context context) {
        super(context);
        this.activity = userinfoactivity;
        inflate(context, 2130903064, this);
        userinfoactivity.setHeaderTitle(getResources().getString(2131165349), null);
        SharedPreferences preferences = userinfoactivity.getSharedPreferences("login", 0);
        String userName = preferences.getString("username", "");
        String password = preferences.getString("password", "");
        ((TextView) findViewById(2131296347)).setText((new StringBuilder()).append(userinfoactivity.getString(2131165350)).append("\uFF1A").append(userName).toString());
        TextView passwordView = (TextView) findViewById(2131296348);
        String shownPassword;
        if ("".equals(password)) {
            shownPassword = userinfoactivity.getString(2131165403);
        } else {
            shownPassword = password;
        }
        passwordView.setText((new StringBuilder()).append(userinfoactivity.getString(2131165352)).append("\uFF1A").append(shownPassword).toString());
        TextView actionView = (TextView) findViewById(2131296349);
        String loginStr = userinfoactivity.getSharedPreferences("login", 0).getString("loginstr", "");
        if (loginStr.equals("")) {
            actionView.setText(getResources().getString(2131165229));
        }
        actionView.setOnClickListener(new LogoutClickListener(this, userinfoactivity, loginStr));
    }
}
