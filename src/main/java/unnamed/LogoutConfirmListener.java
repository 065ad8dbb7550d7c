/*
 * Positive button of the logout dialog reached from MenuItem7ClickListener. It shows the
 * activity's progress dialog and runs LogoutTask on a new thread, which keeps the network call off
 * the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MenuItem7ClickListener owner;

    LogoutConfirmListener(MenuItem7ClickListener menuitem7clicklistener) {
        super();
        this.owner = menuitem7clicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        OptionListActivity.getProgressDialog(owner.parent.activity).show();
        (new Thread(new LogoutTask(this))).start();
    }
}
