package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.ActionView;

final class ActionErrorDialog implements Runnable {
	final ActionRequestRunner owner;
	private Exception e2;

	ActionErrorDialog(ActionRequestRunner runner, Exception e2) {
		this.owner = runner;
		this.e2=e2;
	}
	/**
	 * If building or showing the dialog throws, the exception is dropped and setFinished is
	 * skipped. Otherwise the view counts as finished while the dialog waits.
	 */
	public final void run() {
		try{
			new AlertDialog.Builder(ActionView.getActivity(owner.actionView)).setIcon(R.drawable.error)
			.setTitle(R.string.error_getactionitems).setMessage(e2.getMessage())
			.setPositiveButton(R.string.error_retry, new ErrorRetryListener(this))
			.setNegativeButton(R.string.error_finish,
					new ErrorFinishListener(this)).show();
			ActionView.setFinished(owner.actionView, true);
		}catch(Exception e){}
	}
}
