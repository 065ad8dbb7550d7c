/*
 * Posted to the evaluation view's handler after a successful submission through the newer API:
 * shows the finished hint, sets result code 222 on the activity and closes it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

final class FinishOkRunnable
        implements
        Runnable {
    private SubmitRunnable owner;

    FinishOkRunnable(SubmitRunnable paramSubmitRunnable) {
        this.owner = paramSubmitRunnable;
    }

    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(owner.owner.view), R.string.hint_evaluation_finish, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(owner.owner.view).setResult(222);
        WeShopEvaluationView.getActivity(owner.owner.view).finish();
    }
}
