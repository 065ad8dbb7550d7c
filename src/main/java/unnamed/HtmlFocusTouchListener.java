/*
 * Touch listener for the HTML view. It gives the view focus on press and release. When the page
 * config has auto-hide on, any touch also swaps the visible toolbar for the home and close
 * buttons.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
	private HtmlModeHolder holder;

	HtmlFocusTouchListener(HtmlModeHolder holder) {
		this.holder = holder;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// This check runs for every action, including moves, not only for taps.
		if (this.holder.owner.activity.webInfo.autoHideToolbar) {
			if (HtmlModeActivity.getToolbar(this.holder.owner.activity).getVisibility() == View.VISIBLE) {
				HtmlModeActivity.getToolbar(this.holder.owner.activity).setVisibility(View.GONE);
				HtmlModeActivity.getHomeButton(this.holder.owner.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getCloseButton(this.holder.owner.activity).setVisibility(View.VISIBLE);
			}
		}
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!paramView.hasFocus()) {
				paramView.requestFocus();
			}
			break;
		default:
			break;
		}

		// Returning false leaves the event unconsumed, so the view still scrolls and clicks
		// normally.
		return false;
	}
}
