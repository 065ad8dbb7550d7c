/*
 * On click, runs the first action of the given result with the view's activity and the extra of
 * ActionView's current result, so that result needs at least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {
	private ActionView view;
	
	private ApiResult result;
	
	public ActionItemClickListener(ActionView view, ApiResult result) {
		this.view = view;
		this.result = result;
	}

	public final void onClick(View v){
		ActionView.runAction(view,ActionView.getActivity(view),
						(ActionItem) result.actions.get(0),ActionView.getResult(view).extra);
	}
}
