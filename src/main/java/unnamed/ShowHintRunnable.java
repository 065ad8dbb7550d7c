/*
 * Posted by PickPicsClickListener when there are no cover pictures; shows the picture-unavailable
 * hint string through the evaluation view's showError.
 */
package unnamed;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

final class ShowHintRunnable
        implements
        Runnable {
    private PickPicsClickListener owner;

    ShowHintRunnable(PickPicsClickListener paramPickPicsClickListener) {
        this.owner = paramPickPicsClickListener;
    }

    public final void run() {
        WeShopEvaluationView.showError(owner.view, WeShopEvaluationView.getActivity(owner.view), WeShopEvaluationView.getActivity(owner.view).getString(R.string.hint_pic_unavailable));
    }
}
