/*
 * Handles the card 18 button by launching the product list for the first entry in the shake item's
 * items, cast to ActionItem, with null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CShakeView;

final class ShakeCard18ClickListener
    implements android.view.View.OnClickListener
{

    ShakeCard18ClickListener(ShakeViewUpdater shakeviewupdater)
    {
        owner = shakeviewupdater;
    }

    public final void onClick(View view)
    {
        ProductListLauncher.launch(CShakeView.getActivity(owner.view), (ActionItem)CShakeView.getShakeItem(owner.view).items.get(0), null);
    }

    private ShakeViewUpdater owner;
}
