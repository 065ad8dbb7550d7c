/*
 * Posted by SubmitRunnable when the newer submitEvaluation call reports failure; shows the message
 * nested in the response's result through showError.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopEvaluationView;

final class ShowSubmitErrorRunnable
        implements
        Runnable {
    private SubmitRunnable owner;
    private ApiResponse result;

    ShowSubmitErrorRunnable(SubmitRunnable paramSubmitRunnable, ApiResponse paramApiResponse) {
        this.owner = paramSubmitRunnable;
        this.result = paramApiResponse;
    }

    public final void run() {
        WeShopEvaluationView.showError(owner.owner.view, WeShopEvaluationView.getActivity(owner.owner.view), this.result.result.message);
    }
}
