/*
 * Tracks the menu bar's show animation: the animating flag is raised at the start, and at the end
 * the menu is marked shown before the flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client91940.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuShowAnimationListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setMenuShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}
}
