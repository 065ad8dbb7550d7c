/*
 * Fetches one logistic query in the background by the clicked item's actionId. It dismisses the
 * progress dialog in both cases, and on success posts LogisticUpdateRunnable to the UI handler.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopLogisticView;

final class LogisticLoadTask implements Runnable {
  final LogisticItemClickListener owner;

  LogisticLoadTask(LogisticItemClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    try {
      LogisticResult result = ApiClient.getLogistic(WeShopLogisticView.getActivity(this.owner.logisticView), this.owner.request.actionId);

      WeShopLogisticView.getProgressDialog(this.owner.logisticView).dismiss();
      WeShopLogisticView.getUiHandler(this.owner.logisticView).post(new LogisticUpdateRunnable(this, result));
    } catch (Exception e) {
      WeShopLogisticView.getProgressDialog(this.owner.logisticView).dismiss();
      // Nothing is posted on failure, so the list keeps its old rows.
      e.printStackTrace();
    }
  }
}
