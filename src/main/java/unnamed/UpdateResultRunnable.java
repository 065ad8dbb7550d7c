/*
 * Closes the progress dialog and shows an alert with only an OK button for the case where no
 * update is available, preferring the server's own message.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

/**
 * Tells that no newer version is out, in the server's words.
 */
final class UpdateResultRunnable implements Runnable {
    private final UpdateCheckTask task;
    private final UpdateResult result;

    UpdateResultRunnable(UpdateCheckTask task, UpdateResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        OptionListActivity activity = task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        // message is never null, because optString gives an empty string for a missing key. An
        // empty message falls back to update_latest.
        String message = result.status.message.length() > 0 ? result.status.message : activity.getString(R.string.update_latest);
        // The OK button has no listener, so it only closes the alert.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }
}
