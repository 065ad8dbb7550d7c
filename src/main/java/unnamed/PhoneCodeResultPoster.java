/*
 * Shows an alert with the status message of a failed code request; PhoneCodeSendTask posts it, so
 * it runs on the UI thread.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopLoginView;

final class PhoneCodeResultPoster implements Runnable {
  private PhoneCodeSendTask task;

  private ActionResult result;

  PhoneCodeResultPoster(PhoneCodeSendTask task, ActionResult result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {
    WeShopLoginView.showAlert(this.task.owner.loginView, WeShopLoginView.getActivity(this.task.owner.loginView), this.result.message);
  }
}
