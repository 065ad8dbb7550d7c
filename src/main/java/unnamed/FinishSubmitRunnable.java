/*
 * Posted to the evaluation view's handler after a successful submission through the order-finish
 * URL; like FinishOkRunnable it shows the finished hint and closes the activity, but reports
 * result code 60235 instead of 222.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

final class FinishSubmitRunnable
        implements
        Runnable {
    private SubmitRunnable owner;

    FinishSubmitRunnable(SubmitRunnable paramSubmitRunnable) {
        this.owner = paramSubmitRunnable;
    }

    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(owner.owner.view), R.string.hint_evaluation_finish, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(owner.owner.view).setResult(60235);
        WeShopEvaluationView.getActivity(owner.owner.view).finish();
    }
}
