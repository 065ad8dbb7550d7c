/*
 * Lets the user drag a floating view up and down, with the home button following it, and treats a
 * touch without a drag as a tap that brings the toolbar back. Three values on the activity carry
 * state between events: screenIndex is the last raw Y, loadingFlag is true between down and up,
 * and errorFlag marks that the touch has become a drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.HtmlModeActivity;

final class HtmlTouchListener implements View.OnTouchListener {
	private HtmlModeHolder holder;

	HtmlTouchListener(HtmlModeHolder holder) {
		this.holder = holder;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw Y is measured on the screen, not on the view, so it stays steady while the view
			// itself moves.
			HtmlModeActivity.setScreenIndex(this.holder.owner.activity, (int)paramMotionEvent.getRawY());
			HtmlModeActivity.setErrorFlag(this.holder.owner.activity,false);
			HtmlModeActivity.setLoadingFlag(this.holder.owner.activity,true);
			break;
		// After a tap the toolbar is shown and the floating home and close buttons are hidden.
		case MotionEvent.ACTION_UP:
			if (!(HtmlModeActivity.isErrorFlag(this.holder.owner.activity))){
				if (HtmlModeActivity.getToolbar(this.holder.owner.activity).getVisibility()!=View.VISIBLE){
					HtmlModeActivity.getToolbar(this.holder.owner.activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getHomeButton(this.holder.owner.activity).setVisibility(View.GONE);
					HtmlModeActivity.getCloseButton(this.holder.owner.activity).setVisibility(View.GONE);
				}
			}
			HtmlModeActivity.setLoadingFlag(this.holder.owner.activity,false);
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a press at raw Y 400 followed by a move to 420 gives height 20, so a view
			// with top 100 moves to 120.
			int height = (int)paramMotionEvent.getRawY() - HtmlModeActivity.getScreenIndex(this.holder.owner.activity);/*移动高度 */
			// The home button keeps its own horizontal bounds and takes the dragged view's
			// vertical bounds.
			int toolbarL = HtmlModeActivity.getHomeButton(this.holder.owner.activity).getLeft();
			int homeL = paramView.getLeft();
			int toolbarT = paramView.getTop() + height;
			
			int toolbarR = HtmlModeActivity.getHomeButton(this.holder.owner.activity).getRight();
			int homeR = paramView.getRight();
			int toolbarB = paramView.getBottom() + height;
						
			// Both differences equal |height|, so this fires once the finger has moved more than 5
			// px since the last layout.
			if ((HtmlModeActivity.isLoadingFlag(this.holder.owner.activity)) && ((Math.abs(toolbarT - paramView.getTop()) > 5) || (Math.abs(toolbarB - paramView.getBottom()) > 5)/* 移动距离超过5 px 触发调整位置。防止抖动 */)){
				// Clamps the view to the top edge while keeping its height.
				if (toolbarT < 0) {
					toolbarT = 0;
					toolbarB = toolbarT + paramView.getHeight();
				}
				// Clamps the view to the content area. Example: a view 50 px high with content
				// height 800 and toolbarB 830 gives bottom 800 and top 750.
				if (toolbarB > HtmlModeActivity.getContentHeight(this.holder.owner.activity)) {
					toolbarB = HtmlModeActivity.getContentHeight(this.holder.owner.activity);
					toolbarT = toolbarB - paramView.getHeight();
				}
				paramView.layout(homeL, toolbarT, homeR, toolbarB);
				HtmlModeActivity.getHomeButton(this.holder.owner.activity).layout(toolbarL, toolbarT, toolbarR, toolbarB);/*使Home键能跟着流动 */
				/*记录触屏位移基数，用于下次计算位移量 */
				HtmlModeActivity.setScreenIndex(this.holder.owner.activity, (int)paramMotionEvent.getRawY());/*记录上次触屏的绝对坐标值 */
				// A drag is not a tap, so its release leaves the toolbar as it is.
				HtmlModeActivity.setErrorFlag(this.holder.owner.activity, true);
				break;
			}

			break;
		default:
			break;
		}
		return false;
	}
}
