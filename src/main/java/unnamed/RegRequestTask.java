/*
 * Background registration request. It builds the UserReg URL with the URL-encoded username and
 * password, any phone and email, and the common parameters, then sends it. On a successful status
 * it stores the returned login string and username in the "login" preferences and finishes
 * RegActivity with RESULT_OK. A failed status or any exception leaves the form open with no
 * feedback.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import cn.ralrotra.client91940.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable {
    private RegClickListener clickListener;
    private String userName;
    private String password;
    private String phone;
    private String email;

    RegRequestTask(RegClickListener regclicklistener, String userName, String password, String phone, String email) {
        super();
        clickListener = regclicklistener;
        this.userName = userName;
        this.password = password;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public final void run() {
        try {
            RegActivity regactivity = clickListener.form.activity;
            String name = userName;
            String pass = password;
            String phoneNumber = phone;
            String mail = email;
            String url = UrlHelper.getBaseUrl(regactivity, "") + "/passport/UserReg." + UrlHelper.pageExtension + "?UserName=" + URLEncoder.encode(name) + "&PassWord=" + URLEncoder.encode(pass) + UrlHelper.getCommonParams(regactivity);
            // Optional fields are added only when non-empty, so a blank phone or email sends no
            // parameter at all.
            if (phoneNumber != null && !phoneNumber.equals("")) {
                url = url + "&UserPhone=" + URLEncoder.encode(phoneNumber);
            }
            if (mail != null && !mail.equals("")) {
                url = url + "&UserEmail=" + URLEncoder.encode(mail);
            }
            LoginResult loginresult = new LoginResult(HttpClientHelper.request(regactivity, url, 0, false, true));
            if (loginresult.status.success) {
                // Kept both in the static UrlHelper.loginString and in preferences, where
                // UserInfoView later reads loginstr and username.
                UrlHelper.loginString = loginresult.loginString;
                SharedPreferences.Editor editor = clickListener.form.activity.getSharedPreferences("login", 0).edit();
                editor.putString("loginstr", loginresult.loginString);
                editor.putString("username", userName);
                // The password is stored as an empty string, which makes UserInfoView show the
                // hidden-password text.
                editor.putString("password", "");
                editor.commit();
                clickListener.form.activity.setResult(Activity.RESULT_OK);
                clickListener.form.activity.finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
