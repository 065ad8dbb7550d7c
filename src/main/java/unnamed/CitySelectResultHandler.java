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
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // A 10000 result from the next picker is passed up unchanged with its intent. A 10001
        // result only closes this screen, so stacked pickers unwind one level at a time.
        if(i == 60234 && j == 10000)
        {
            WeShopSelectCityView.getActivity(view).setResult(10000, intent);
            WeShopSelectCityView.getActivity(view).finish();
        } else
        if(i == 60234 && j == 10001)
            WeShopSelectCityView.getActivity(view).finish();
    }

    private WeShopSelectCityView view;
}
