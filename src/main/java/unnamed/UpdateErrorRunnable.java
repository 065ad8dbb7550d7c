/*
 * Closes the progress dialog and shows a short toast. The error passed in is neither kept nor
 * shown, so the text is always the same.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

/**
 * Tells that the update check could not be made or read.
 */
final class UpdateErrorRunnable implements Runnable {
    private final UpdateCheckTask task;

    UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
        this.task = task;
    }

    public final void run() {
        // The activity is reached through the same owner chain the other update runnables use.
        OptionListActivity activity = task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        Toast.makeText(activity, activity.getString(R.string.update_error), Toast.LENGTH_SHORT).show();
    }
}
