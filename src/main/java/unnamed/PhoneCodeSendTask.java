/*
 * Requests an SMS code for the entered phone number in the background and reads the StatusInfo
 * object of the reply into an ActionResult.
 */
package unnamed;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopLoginView;

import java.net.URLEncoder;

final class PhoneCodeSendTask implements Runnable {
  final PhoneCodeClickListener owner;

  PhoneCodeSendTask(PhoneCodeClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopLoginView.getActivity(this.owner.loginView);
      String phoneNumber = WeShopLoginView.getPhoneInput(this.owner.loginView).getText().toString();
      String url = UrlHelper.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + UrlHelper.pageExtension + "?phone=" + URLEncoder.encode(phoneNumber)
          + UrlHelper.getCommonParams(activity);
      // 后台请求
      ActionResult returnedResult = new ActionResult(HttpClientHelper.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));

      // Success posts nothing; only a failure message is shown, through PhoneCodeResultPoster.
      if (!returnedResult.success) {
        // 转到主线程显示返回结果
        WeShopLoginView.getUiHandler(this.owner.loginView).post(new PhoneCodeResultPoster(this, returnedResult));
      }
    } catch (Exception e) {
      // A network or JSON error only prints a trace, and the countdown keeps running.
      e.printStackTrace();
    }
  }
}
