/*
 * Posted to the UI handler by LogoutTask when logout fails or throws. It shows a short failure
 * toast and dismisses the progress dialog, leaving the activity open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

final class LogoutFailureTask implements Runnable {
    private LogoutTask logoutTask;
    LogoutFailureTask(LogoutTask logouttask) {
        super();
        logoutTask = logouttask;
    }
    @Override
    public final void run() {
        Toast.makeText(logoutTask.clickListener.owner.parent.activity, logoutTask.clickListener.owner.parent.activity.getString(R.string.shop_logout_failed), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(logoutTask.clickListener.owner.parent.activity).dismiss();
    }
}
