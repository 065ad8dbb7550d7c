package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client91940.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordChangeRunnable implements Runnable {
    final PasswordSubmitListener listener;

    PasswordChangeRunnable(PasswordSubmitListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            String oldpass = listener.oldField.getText().toString();
            String newpass = listener.newField.getText().toString();
            ChangePasswordActivity act = listener.parent.activity;
            String url = (new StringBuilder()).append(UrlHelper.getBaseUrl(act, ""))
                         .append("/passport/UserPswEdit.").append(UrlHelper.pageExtension).append("?OldPassWord=")
                         .append(URLEncoder.encode(oldpass)).append("&NewPassWord=")
                         .append(URLEncoder.encode(newpass)).append(UrlHelper.getCommonParams(act)).toString();
            PasswordResult result = new PasswordResult(HttpClientHelper.request(act, url, 0, false, true));
            String msg = result.status.message;
            ChangePasswordActivity.getHandler(listener.parent.activity).post(new PasswordMessageRunnable(this, msg));

            if (result.status.success) {
                SharedPreferences.Editor editor = listener.parent.activity.getSharedPreferences("login", 0).edit();
                editor.putString("password", "");
                editor.commit();
                listener.parent.activity.finish();
            }

        } catch (Exception e) {
            ChangePasswordActivity.getHandler(listener.parent.activity).post(new PasswordErrorRunnable(this, e));
        }
    }
}
