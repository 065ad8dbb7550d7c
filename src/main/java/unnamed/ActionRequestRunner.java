/*
 * Loads an ActionView's action on a worker thread and stores the result on the view. It then
 * dismisses the loading dialog. On success it shows the content; on a failed status or an
 * exception it posts a dialog to the view's handler.
 */
package unnamed;

import cn.ralrotra.client91940.view.ActionView;

public final class ActionRequestRunner implements Runnable {
	final ActionView actionView;

	public ActionRequestRunner(ActionView actionView) {
		this.actionView = actionView;
	}
	public final void run() {
		try {
			ActionView.setResult(actionView,ApiClient.requestAction(ActionView.getActivity(actionView),ActionView.getActionItem(actionView).zid, ActionView.getActionItem(actionView).actionId, ActionView.getActionItem(actionView).sourceId, ActionView.getActionItem(actionView).actionParam, ActionView.getActionItem(actionView), false));
			ActionView.getLoadingDialog(actionView).dismiss();
			
			if(!ActionView.getResult(actionView).status.success) {
				ActionResult status=ActionView.getResult(actionView).status;
				// Dialogs go through the handler because this code runs off the UI thread.
				actionView.handler.post(new ActionResultPoster(this,status));
			} else {
				ActionView.showContent(actionView);
				ActionView.setFinished(actionView, true);
			}
		} catch (Exception e) {
			ActionView.getLoadingDialog(actionView).dismiss();
			actionView.handler.post(new ActionErrorDialog(this,e));
		}
	}
}
