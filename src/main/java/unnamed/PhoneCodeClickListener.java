/*
 * Checks the phone field, and when it has exactly 11 characters starts the code request thread and
 * the button countdown together. The countdown does not wait for the request's result.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopLoginView;

public final class PhoneCodeClickListener implements View.OnClickListener {
  final WeShopLoginView loginView;

  public PhoneCodeClickListener(WeShopLoginView view) {
    this.loginView = view;
  }

  @Override
  public final void onClick(View view) {
    // An empty input and a wrong-length input each get their own toast, and no request is sent.
    if (WeShopLoginView.getPhoneInput(this.loginView).getText().length() == 0) {
      Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.weshop_phone_empty, Toast.LENGTH_LONG).show();
    } else if (WeShopLoginView.getPhoneInput(this.loginView).getText().length() != 11) {
      Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.weshop_phone_invalid, Toast.LENGTH_LONG).show();
    } else {
      // 向服务端请求发送短信验证码
      new Thread(new PhoneCodeSendTask(this)).start();

      // 开始短信验证码发送倒计时
      // On the pool: the 61-second count would hold the serial executor every other task waits on.
      new PhoneCodeCountdownTask(this.loginView).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] {60});
    }
  }
}
