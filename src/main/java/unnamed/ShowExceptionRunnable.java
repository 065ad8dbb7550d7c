/*
 * Posted by SubmitRunnable from its worker thread when submitting throws; shows the exception's
 * message through the evaluation view's showError.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopEvaluationView;

final class ShowExceptionRunnable
        implements
        Runnable {
    private SubmitRunnable owner;
    private Exception error;

    ShowExceptionRunnable(SubmitRunnable paramSubmitRunnable, Exception paramException) {
        this.owner = paramSubmitRunnable;
        this.error = paramException;
    }

    public final void run() {
        WeShopEvaluationView.showError(owner.owner.view, WeShopEvaluationView.getActivity(owner.owner.view), this.error.getMessage());
    }
}
