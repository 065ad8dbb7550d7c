/*
 * Changes the password off the UI thread. It reads the old and new values from the submit
 * listener's fields, posts them as a form to the password-edit URL and parses the reply as a
 * PasswordResult. The server's message is shown whether or not the change succeeded; on success
 * the stored password is blanked and the screen closes.
 */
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
            // The values are neither trimmed nor checked, so empty fields are sent as they are.
            String oldpass = listener.oldField.getText().toString();
            String newpass = listener.newField.getText().toString();
            ChangePasswordActivity act = listener.parent.activity;
            String url = (new StringBuilder()).append(UrlHelper.getBaseUrl(act, ""))
                         .append("/passport/UserPswEdit.").append(UrlHelper.pageExtension).append("?")
                         .append(UrlHelper.getCommonParams(act)).toString();
            // The passwords are posted in the body, so they stay out of the address that logs and
            // proxies keep.
            String form = "OldPassWord=" + URLEncoder.encode(oldpass) + "&NewPassWord=" + URLEncoder.encode(newpass);
            PasswordResult result = new PasswordResult(HttpClientHelper.post(act, url, form));
            String msg = result.status.message;
            // The message is posted before the success check, so it is queued even when the
            // activity then finishes.
            ChangePasswordActivity.getHandler(listener.parent.activity).post(new PasswordMessageRunnable(this, msg));

            if (result.status.success) {
                // Mode 0 is Context.MODE_PRIVATE. Only the password entry is touched, so the saved
                // loginstr and username stay.
                SharedPreferences.Editor editor = listener.parent.activity.getSharedPreferences("login", 0).edit();
                editor.putString("password", "");
                editor.commit();
                listener.parent.activity.finish();
            }

        } catch (Exception e) {
            // Any failure, whether from the network or the parse, is posted to the UI thread as an
            // error instead of ending the thread.
            ChangePasswordActivity.getHandler(listener.parent.activity).post(new PasswordErrorRunnable(this, e));
        }
    }
}
