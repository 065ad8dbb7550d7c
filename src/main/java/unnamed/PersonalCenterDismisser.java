/*
 * Holds a PersonalCenterLoadTask and, when run, only dismisses the loading dialog of that task's
 * view, applying no page data.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

final class PersonalCenterDismisser implements Runnable
{
	PersonalCenterDismisser(final PersonalCenterLoadTask paramPersonalCenterLoadTask)
	{
		this.loadTask = paramPersonalCenterLoadTask;
	}

	public final void run()
	{
		WeShopPersonalCenterView.getLoadingDialog(this.loadTask.personalCenterView).dismiss();
	}

	final PersonalCenterLoadTask loadTask;
}
