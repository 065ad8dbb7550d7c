/*
 * Finish button of the load error dialog: closes the activity that owns the ActionView whose load
 * failed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.ActionView;

final class ErrorFinishListener implements DialogInterface.OnClickListener {
	private ActionErrorDialog owner;

	ErrorFinishListener(ActionErrorDialog errorDialog) {
		this.owner = errorDialog;
	}

	public final void onClick(DialogInterface d, int t) {
		ActionView.getActivity(this.owner.owner.actionView).finish();
	}
}
