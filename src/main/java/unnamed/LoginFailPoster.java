/*
 * Runs on the UI thread after a failed login and shows the server's status message as a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.view.WeShopLoginView;

final class LoginFailPoster implements Runnable {
  private LoginTask task;

  private LoginResult2 result;

  LoginFailPoster(LoginTask task, LoginResult2 result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {
    Toast.makeText(WeShopLoginView.getActivity(this.task.owner.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
