/*
 * Posted by SubmitRunnable when the order-finish request returns an unsuccessful ActionResult;
 * shows that result's message through the evaluation view's showError.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopEvaluationView;

final class ShowServerErrorRunnable
        implements
        Runnable {
    private SubmitRunnable owner;
    private ActionResult result;

    ShowServerErrorRunnable(SubmitRunnable paramSubmitRunnable, ActionResult paramActionResult) {
        this.owner = paramSubmitRunnable;
        this.result = paramActionResult;
    }

    public final void run() {
        WeShopEvaluationView.showError(owner.owner.view, WeShopEvaluationView.getActivity(owner.owner.view), this.result.message);
    }
}
