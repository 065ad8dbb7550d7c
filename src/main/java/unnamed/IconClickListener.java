/*
 * On a click, if the task has at least one item, launches the first item as a product list. It
 * then removes the activity's pending load task from the handler and hides the root layout.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;

	IconClickListener(IconLoadTask task) {
		this.task = task;
	}

	public final void onClick(View paramView) {
		if (this.task.items.size() > 0) {
			ProductListLauncher.launch(this.task.activity,(ActionItem) this.task.items.get(0), null);
			this.task.activity.handler.removeCallbacks(HtmlModeActivity.getLoadTask(this.task.activity));
			HtmlModeActivity.getRootLayout(this.task.activity).setVisibility(View.GONE);
		}
	}
}
