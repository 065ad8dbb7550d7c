/*
 * Passes a nested picker's outcome up to this screen's caller. For request 60234, result 10000 is
 * forwarded unchanged with its intent and this activity finishes; result 10001 only finishes it.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopSelectCityView;

public final class CitySelectResultHandler
    implements ActivityResultCallback
{

    public CitySelectResultHandler(WeShopSelectCityView selectCityView)
    {
        super();
        this.view = selectCityView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(requestCode == 60234 && resultCode == 10000)
        {
            WeShopSelectCityView.getActivity(view).setResult(10000, intent);
            WeShopSelectCityView.getActivity(view).finish();
        } else
        if(requestCode == 60234 && resultCode == 10001)
            WeShopSelectCityView.getActivity(view).finish();
    }

    private WeShopSelectCityView view;
}
