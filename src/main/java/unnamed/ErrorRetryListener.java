/*
 * Retry button of the load error dialog: shows the view's loading dialog again and restarts its
 * load runnable on a new worker thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.ActionView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
	private ActionErrorDialog owner;

	ErrorRetryListener(ActionErrorDialog errorDialog) {
		this.owner = errorDialog;
	}
	public final void onClick(DialogInterface dialog, int which) {
		ActionView.getLoadingDialog(owner.owner.actionView).show();
		new Thread(ActionView.getLoadRunnable(owner.owner.actionView)).start();
	}
}
