/*
 * Runs on the view's handler after a failed load to show an error dialog with the exception
 * message and retry and finish buttons, then marks the view finished.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.ActionView;

final class ActionErrorDialog implements Runnable {
	final ActionRequestRunner owner;
	private Exception error;

	ActionErrorDialog(ActionRequestRunner runner, Exception error) {
		this.owner = runner;
		this.error=error;
	}
	public final void run() {
		try{
			new AlertDialog.Builder(ActionView.getActivity(owner.actionView)).setIcon(R.drawable.error)
			.setTitle(R.string.error_getactionitems).setMessage(error.getMessage())
			.setPositiveButton(R.string.error_retry, new ErrorRetryListener(this))
			.setNegativeButton(R.string.error_finish,
					new ErrorFinishListener(this)).show();
			// If building or showing the dialog throws, this flag is never set and the exception
			// is dropped.
			ActionView.setFinished(owner.actionView, true);
		}catch(Exception e){}
	}
}
