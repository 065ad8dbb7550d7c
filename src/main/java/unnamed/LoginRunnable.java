/*
 * Signs the user in off the UI thread. It builds the login URL from the trimmed username and
 * password, sends it through HttpClientHelper and parses the reply as a LoginResult. Success saves
 * the login string and closes the activity with RESULT_OK. A failure reply or any exception is
 * posted back to the activity's handler for display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client91940.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {
    final LoginSubmitListener listener;
    private String username;
    private String password;

    LoginRunnable(LoginSubmitListener listener, String username, String password) {
        this.listener = listener;
        this.username = username;
        this.password = password;
    }

    public final void run() {
        try {
            LoginActivity act = listener.parent.activity;
            // URLEncoder.encode escapes characters such as & and =, so a password like a&b is sent
            // as a%26b and cannot split the query.
            String url = (new StringBuilder()).append(UrlHelper.getBaseUrl(act, "")).append("/passport/UserLogin.").append(UrlHelper.pageExtension).append("?u=").append(URLEncoder.encode(username)).append("&p=").append(URLEncoder.encode(password)).append(UrlHelper.getCommonParams(act)).toString();
            LoginResult result = new LoginResult(HttpClientHelper.request(act, url, 0, false, true));
            if (result.status.success) {
                // The login string is kept both in the static UrlHelper field for this process and
                // in the login preferences for later runs.
                UrlHelper.loginString = result.loginString;
                SharedPreferences.Editor editor = listener.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", result.loginString);
                editor.putString("username", username);
                // The password entry is written as empty, so only the username and the login
                // string persist.
                editor.putString("password", "");
                editor.commit();
                listener.parent.activity.setResult(Activity.RESULT_OK);
                listener.parent.activity.finish();
            } else {
                LoginActivity.getHandler(listener.parent.activity).post(new LoginMessageRunnable(this, result));
            }
        } catch (Exception e) {
            // Network or parse errors are caught here and shown on the UI thread instead of ending
            // this thread with an exception.
            LoginActivity.getHandler(listener.parent.activity).post(new LoginErrorRunnable(this, e));
        }
    }
}
