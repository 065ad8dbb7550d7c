/*
 * Login button handler that hides the keyboard, then runs LoginTask on a new thread so the network
 * call stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopLoginView;

public final class LoginClickListener implements View.OnClickListener {
  /**
   * LoginTask and its posters read this through task.owner to reach the login screen.
   */
  final WeShopLoginView loginView;

  public LoginClickListener(WeShopLoginView view) {
    this.loginView = view;
  }

  @Override
  public final void onClick(View view) {
    // 关闭输入法
    WeShopLoginView.getInputMethodManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);

    // 后台线程登陆
    new Thread(new LoginTask(this)).start();
  }
}
