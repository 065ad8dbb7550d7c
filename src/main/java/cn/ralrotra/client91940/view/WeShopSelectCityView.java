/*
 * Shows one level of the region picker as a single list. Its rows are the regions already chosen
 * for earlier levels, followed by this level's regions. Both the rows and this view go to
 * CityListAdapter, and activity results go to CitySelectResultHandler. selectedCities is the list
 * from the "preCity" extra, or a new empty one, and it is exposed raw through getSelectedCities.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.City;
import unnamed.CityListAdapter;
import unnamed.CityListResponse;
import unnamed.CitySelectResultHandler;
import unnamed.LoadingDialog;

/**
 * One level of the region picker (0 province, 1 city, 2 district): the regions chosen so far as
 * header rows (tap one to step back), then the regions of this level ("cityListInfo").
 */
public class WeShopSelectCityView extends ListView {
    private final BaseActivity activity;
    private final int level;
    private final ArrayList<City> selectedCities;
    private final Dialog progressDialog;

    public WeShopSelectCityView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        activity.setHeaderTitle(context.getString(R.string.city_title), null);
        level = activity.getIntent().getIntExtra("level", 0);
        ArrayList<City> chosen = activity.getIntent().getParcelableArrayListExtra("preCity");
        // A missing extra gives an empty list, so level 0 starts with no header rows.
        selectedCities = chosen != null ? chosen : new ArrayList<City>();
        progressDialog = LoadingDialog.create(context);
        // Copies the first level entries: at level 2 with three chosen, two header rows come
        // first; Math.min stops the sublist at the list's end when fewer were chosen.
        ArrayList<City> rows = new ArrayList<City>(selectedCities.subList(0, Math.min(level, selectedCities.size())));
        CityListResponse response = (CityListResponse) activity.getIntent().getSerializableExtra("cityListInfo");
        // Without "cityListInfo" the list shows only the header rows.
        if (response != null)
            rows.addAll(response.cities);
        setAdapter(new CityListAdapter(this, context, rows));
        activity.setActivityResultCallback(new CitySelectResultHandler(this));
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) {
        return view.activity;
    }

    public static int getLevel(WeShopSelectCityView view) {
        return view.level;
    }

    public static Dialog getProgressDialog(WeShopSelectCityView view) {
        return view.progressDialog;
    }

    /** Raw, as CityClickListener adds the adapter's untyped rows to it. */
    @SuppressWarnings("rawtypes")
    public static ArrayList getSelectedCities(WeShopSelectCityView view) {
        return view.selectedCities;
    }
}
