/*
 * Logs in in the background: reads the phone and code from the login view, calls the phone-login
 * endpoint and parses the reply into LoginResult2. On success it stores the user key and the
 * logged-in flag in MyApplication's static fields and posts LoginSuccessPoster. Otherwise it posts
 * LoginFailPoster. Both posters go through the view's UI handler, because toasts and finish() must
 * run on the main thread.
 */
package unnamed;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.MyApplication;
import cn.ralrotra.client91940.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
  final LoginClickListener owner;

  LoginTask(LoginClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopLoginView.getActivity(this.owner.loginView);
      String phoneNumber = WeShopLoginView.getPhoneInput(this.owner.loginView).getText().toString();
      String code = WeShopLoginView.getCodeInput(this.owner.loginView).getText().toString();
      // Phone and code go into the query string encoded, followed by the shared common
      // parameters.
      String url = UrlHelper.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + UrlHelper.pageExtension + "?phone=" + URLEncoder.encode(phoneNumber) + "&code=" + URLEncoder.encode(code)
          + UrlHelper.getCommonParams(activity);

      // 后台请求并解析登录返回结果
      LoginResult2 returnedResult = new LoginResult2(HttpClientHelper.request(activity, url, 0, true, false));

      // 登陆成功
      if (returnedResult.status.success) {
        // 保存登录信息到全局
        MyApplication.weShopUserKey = returnedResult.userKey;
        // Both fields are set before the success poster is queued.
        MyApplication.loggedIn = true;

        WeShopLoginView.getUiHandler(this.owner.loginView).post(new LoginSuccessPoster(this, returnedResult));
      } else {
        // 登陆失败
        WeShopLoginView.getUiHandler(this.owner.loginView).post(new LoginFailPoster(this, returnedResult));
      }
    } catch (Exception e) {
      // Any network, parse or encoding failure ends here with only a stack trace; no poster runs,
      // so the user sees no message.
      e.printStackTrace();
    }
  }
}
