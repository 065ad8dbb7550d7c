/*
 * Posted to the UI handler after the server confirms logout. It clears the global logged-in flag,
 * returns result code 10099 with the isFromUserInfo extra to the caller, shows a toast and
 * finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client91940.MyApplication;
import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

final class LogoutSuccessTask implements Runnable {
    private LogoutTask logoutTask;

    LogoutSuccessTask(LogoutTask logouttask) {
        super();
        this.logoutTask = logouttask;
    }

    @Override
    public final void run() {
        // The flag is cleared before setResult and finish, so code that reacts to the result
        // already sees the user as logged out.
        MyApplication.loggedIn = false;
        Intent intent = new Intent();
        intent.putExtra("isFromUserInfo", logoutTask.clickListener.owner.parent.activity.isFromUserInfo);
        logoutTask.clickListener.owner.parent.activity.setResult(10099, intent);
        Toast.makeText(logoutTask.clickListener.owner.parent.activity, logoutTask.clickListener.owner.parent.activity.getString(R.string.shop_logout_ok), Toast.LENGTH_SHORT).show();
        logoutTask.clickListener.owner.parent.activity.finish();
        OptionListActivity.getProgressDialog(logoutTask.clickListener.owner.parent.activity).dismiss();
    }
}
