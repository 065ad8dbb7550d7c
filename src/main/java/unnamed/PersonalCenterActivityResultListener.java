/*
 * Reloads the shop page when an activity returns, but only for request code 60234 and only after a
 * card or row click has set the view's reload flag.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class PersonalCenterActivityResultListener
	implements ActivityResultCallback
{
	public PersonalCenterActivityResultListener(final WeShopPersonalCenterView paramWeShopPersonalCenterView)
	{
		this.view = paramWeShopPersonalCenterView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent paramIntent)
	{
		if ((requestCode == 60234) && (WeShopPersonalCenterView.isReloadPending(this.view)))
		{
			// Cleared before the thread starts, so later results do not start more reloads until
			// another click sets it again.
			WeShopPersonalCenterView.setReloadPending(this.view, false);
			new Thread(new PageLoadTask2(this)).start();
		}
	}

	final WeShopPersonalCenterView view;
}
