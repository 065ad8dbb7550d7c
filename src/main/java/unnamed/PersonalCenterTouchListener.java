/*
 * Moves the pull-down header of the personal-center list in response to raw touches. During a move
 * with a negative list offset, the header's top margin follows half the pull. On release or
 * cancel, a ProgressAnimationTask scrolls the header back by the distance still exposed. A release
 * past the offset threshold calls refresh on the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class PersonalCenterTouchListener
	implements View.OnTouchListener
{
	public PersonalCenterTouchListener(final WeShopPersonalCenterView paramWeShopPersonalCenterView)
	{
		this.view = paramWeShopPersonalCenterView;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// A pull with offset below -100 starts a refresh, otherwise the
		// hint is hidden.
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
		{
			if (WeShopPersonalCenterView.getListView(this.view).offset < -100)
				WeShopPersonalCenterView.refresh(this.view);
			else
				WeShopPersonalCenterView.getRefreshHint(this.view).setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)WeShopPersonalCenterView.getHeaderView(this.view).getLayoutParams();
		if ((WeShopPersonalCenterView.getListView(this.view).offset < 0) && (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE))
		{
			if (WeShopPersonalCenterView.getListView(this.view).offset < -100)
				WeShopPersonalCenterView.getRefreshHint(this.view).setVisibility(View.VISIBLE);
			// Example: if dipToPx gives 450 for 150 dp and the offset is -200, the top margin is
			// -(450 + -100) = -350, so the header moves down by 100, half the pull.
			localLayoutParams.setMargins(0, -(DisplayUtil.dipToPx(WeShopPersonalCenterView.getActivity(this.view), 150.0F) + WeShopPersonalCenterView.getListView(this.view).offset / 2), 0, 0);
			WeShopPersonalCenterView.getHeaderView(this.view).setLayoutParams(localLayoutParams);
		}
		else
			if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) || (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL))
			{
				// On up or ACTION_CANCEL, the hidden distance is 150 dp minus the margin, e.g.
				// 450 - 350 = 100, scrolled back in steps of -10.
				int i = DisplayUtil.dipToPx(WeShopPersonalCenterView.getActivity(this.view), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopPersonalCenterView.getHeaderView(this.view).getLayoutParams()).topMargin);
				new ProgressAnimationTask(this.view).execute(new Integer[] { Integer.valueOf(i), Integer.valueOf(-10) });
			}
		// Returns false so the list still receives and handles the touch itself.
		return false;
	}

	private WeShopPersonalCenterView view;
}
