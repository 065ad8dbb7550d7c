/*
 * Closes the activity's progress dialog, then shows an alert with the server's text. Its download
 * button opens the link through UpdateDownloadListener. It must run on the main thread, since it
 * works with dialogs.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

/**
 * Shows the newer version found, offering its download.
 */
final class UpdateAvailableRunnable implements Runnable {
    private final UpdateCheckTask task;
    private final String text;
    private final String apkUrl;

    UpdateAvailableRunnable(UpdateCheckTask task, String text, String apkUrl) {
        this.task = task;
        this.text = text;
        this.apkUrl = apkUrl;
    }

    public final void run() {
        // The activity is reached through the task's owner and adapter, so that chain must still
        // be set when this runs.
        OptionListActivity activity = task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        // The negative button has no listener, so it only closes the alert.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(text)
                .setPositiveButton(R.string.update_download, new UpdateDownloadListener(activity, apkUrl))
                .setNegativeButton(R.string.exit_confrim_no, null)
                .show();
    }
}
