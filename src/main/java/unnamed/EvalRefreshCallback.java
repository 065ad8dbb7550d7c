/*
 * When notified through DataCallback that data changed, resets the evaluation view's selected
 * pictures to its default picture list.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopEvaluationView;

public final class EvalRefreshCallback
        implements
        DataCallback {
    private WeShopEvaluationView view;

    public EvalRefreshCallback(WeShopEvaluationView paramWeShopEvaluationView) {
        this.view = paramWeShopEvaluationView;
    }

    public final void onDataChanged() {
        WeShopEvaluationView.setSelectedPics(view, WeShopEvaluationView.getDefaultPics(view));
    }
}
