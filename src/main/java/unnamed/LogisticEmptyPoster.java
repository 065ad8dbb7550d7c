/*
 * Shows an alert with the status message of a failed logistic query, reaching the view through the
 * update runnable's task chain.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopLogisticView;

final class LogisticEmptyPoster implements Runnable {
  private LogisticUpdateRunnable task;

  LogisticEmptyPoster(LogisticUpdateRunnable task) {
    this.task = task;
  }

  @Override
  public final void run() {
    WeShopLogisticView.showAlert(this.task.task.owner.logisticView, WeShopLogisticView.getActivity(this.task.task.owner.logisticView), this.task.result.status.message);
  }
}
