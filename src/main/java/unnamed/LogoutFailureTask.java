package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.OptionListActivity;

final class LogoutFailureTask implements Runnable {
    private LogoutTask logoutTask;
    LogoutFailureTask(LogoutTask logouttask) {
        super();
        logoutTask = logouttask;
    }
    @Override
    public final void run() {
        Toast.makeText(logoutTask.clickListener.owner.parent.activity, logoutTask.clickListener.owner.parent.activity.getString(2131165296), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(logoutTask.clickListener.owner.parent.activity).dismiss();
    }
}
