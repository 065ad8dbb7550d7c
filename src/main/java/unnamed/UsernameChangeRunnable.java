/*
 * Changes the username off the UI thread. It sends the current password and the new name as query
 * parameters to the name-edit URL and parses the reply as a LoginResult. The server's message is
 * always shown. On success the new login string and username replace the saved ones and the screen
 * closes.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client91940.ChangeUsernameActivity;

import java.net.URLEncoder;

final class UsernameChangeRunnable implements Runnable {
    final UsernameSubmitListener listener;

    UsernameChangeRunnable(UsernameSubmitListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            // oldField holds the current password and newField the new name, in the order
            // ChangeUsernameView passes them.
            String pwd = listener.oldField.getText().toString();
            String user = listener.newField.getText().toString();
            ChangeUsernameActivity act = listener.parent.activity;
            String url = (new StringBuilder()).append(UrlHelper.getBaseUrl(act, ""))
                    .append("/passport/UserNameEdit.").append(UrlHelper.pageExtension).append("?PassWord=")
                    .append(URLEncoder.encode(pwd)).append("&NewUserName=")
                    .append(URLEncoder.encode(user)).append(UrlHelper.getCommonParams(act)).toString();
            LoginResult result = new LoginResult(HttpClientHelper.request(act, url, 0, false, true));
            String msg = result.status.message;
            ChangeUsernameActivity.getHandler(listener.parent.activity).post(new UsernameMessageRunnable(this, msg));

            if (result.status.success) {
                // The reply carries a new login string, which is kept both in the static UrlHelper
                // field and in the login preferences.
                UrlHelper.loginString = result.loginString;
                SharedPreferences.Editor editor = listener.parent.activity.getSharedPreferences("login", 0).edit();
                editor.putString("loginstr", result.loginString);
                editor.putString("username", user);
                editor.commit();
                listener.parent.activity.finish();
            }

        } catch (Exception e) {
            // Request or parse failures are caught here and posted to the UI thread as an error.
            ChangeUsernameActivity.getHandler(listener.parent.activity).post(new UsernameErrorRunnable(this, e));
        }
    }
}
