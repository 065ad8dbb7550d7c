/*
 * Runs on the UI thread after a successful login, toasts the server's status message, then
 * finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.view.WeShopLoginView;

final class LoginSuccessPoster implements Runnable {
  private LoginTask task;

  private LoginResult2 result;

  LoginSuccessPoster(LoginTask task, LoginResult2 result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {
    // The toast is requested before finish(), while the activity is still running.
    Toast.makeText(WeShopLoginView.getActivity(this.task.owner.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();

    // 登录成功后关闭页面
    WeShopLoginView.getActivity(this.task.owner.loginView).finish();
  }
}
