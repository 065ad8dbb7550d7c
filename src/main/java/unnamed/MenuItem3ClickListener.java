/*
 * Shows the option list's progress dialog before starting a plain thread. This listener is handed
 * to UpdateCheckTask, and its package-visible adapter field gives the task a way back to the
 * adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.OptionListActivity;

/**
 * Click action for option type 3: shows the progress and checks for an update on a thread.
 */
final class MenuItem3ClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    MenuItem3ClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        OptionListActivity.getProgressDialog(adapter.activity).show();
        new Thread(new UpdateCheckTask(this)).start();
    }
}
