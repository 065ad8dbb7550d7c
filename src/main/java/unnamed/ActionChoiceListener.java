/*
 * Handles a tap in a choice dialog by its position: indexes below the action-item count open that
 * item, the next index reloads the action, and the last entry of items finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.ActionView;

public final class ActionChoiceListener implements DialogInterface.OnClickListener {
	private ActionView view;
	
	private ActionResult result;
	
	private CharSequence[] items;
	
	public ActionChoiceListener(ActionView view, ActionResult result,
			CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// When retry is hidden, index size() is not a retry; it finishes the activity only if it
		// is the last entry of items.
		if (which < result.actionItems.size()) {
			ProductListLauncher.launch(ActionView.getActivity(view),
					(ActionItem) result.actionItems.get(which),null);
		} else if (which == result.actionItems.size() && !result.hideRetry) {
			ActionView.getLoadingDialog(view).show();
			new Thread(ActionView.getLoadRunnable(view)).start();
		} else if (which == items.length - 1) {
			ActionView.getActivity(view).finish();
		}
	}
}
