/*
 * Runs on the view's handler to show a failed action status on the view and then mark the view
 * finished.
 */
package unnamed;

import cn.ralrotra.client91940.view.ActionView;

final class ActionResultPoster implements Runnable {
	private ActionRequestRunner owner;
	private ActionResult s;

	ActionResultPoster(ActionRequestRunner runner,ActionResult s) {
		this.owner = runner;
		this.s=s;
	}
	public final void run() {
		owner.actionView.showActionResult(s);
		ActionView.setFinished(owner.actionView, true);
	}
}
