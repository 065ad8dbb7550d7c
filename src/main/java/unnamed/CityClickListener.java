/*
 * Handles a tap on a row of the region picker, whose current level comes from
 * WeShopSelectCityView. Rows at or past the level are places. Below level 2, tapping one loads the
 * next level through CityLoadTask; at level 2, the place is added to the selected list and
 * returned under "preCity" with result code 10000. Rows before the level close the picker. At
 * level 2, row 0 first sets result 10001 and row 1 only finishes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ralrotra.client91940.view.WeShopSelectCityView;

final class CityClickListener
    implements android.view.View.OnClickListener
{

    CityClickListener(CityListAdapter listAdapter, int i)
    {
        super();
        adapter = listAdapter;
        position = i;
    }

    public final void onClick(View view)
    {
        WeShopSelectCityView.getProgressDialog(adapter.view).show();
        if(position >= WeShopSelectCityView.getLevel(adapter.view))
            if(WeShopSelectCityView.getLevel(adapter.view) < 2)
            {
                (new Thread(new CityLoadTask(this))).start();
                // CityLoadTask dismisses the dialog once the level is loaded.
                return;
            } else
            {
                WeShopSelectCityView.getSelectedCities(adapter.view).add(adapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getSelectedCities(adapter.view));
                intent.putExtras(bundle);
                WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.view).finish();
            }
        else
        if(position == 1)
            WeShopSelectCityView.getActivity(adapter.view).finish();
        else
        if(position == 0)
        {
            if(WeShopSelectCityView.getLevel(adapter.view) == 2)
                WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
            WeShopSelectCityView.getActivity(adapter.view).finish();
        }
        // Every path except the one that starts CityLoadTask dismisses the dialog here.
        WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
    }

    final CityListAdapter adapter;
    final int position;
}
