/*
 * Fetches what an address screen needs, then starts BaseActivity with it: either the province list
 * for the city picker, or one chosen receiver for editing. A failed server status shows the
 * server's message and stops, and any thrown exception shows a generic error instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;

/**
 * Opens an address page that needs data first, off the UI thread: the picker's provinces, or the
 * receiver that actionParam names (ReceiverID=) or else the default one, for its detail or form.
 */
final class AddressOpenTask implements Runnable {
    private final Activity activity;
    private final ActionItem item;
    private final int mode;

    AddressOpenTask(Activity activity, ActionItem item, int mode) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
    }

    public void run() {
        try {
            Intent intent = new Intent(activity, BaseActivity.class);
            intent.putExtra("ActionItem", item);
            // The city picker starts from region 1, the country, and opens at level 0.
            if (item.actionType == ProductListLauncher.CITY_PICKER) {
                CityListResponse cities = ApiClient.getCityList(activity, 1);
                if (!cities.status.success) {
                    ProductListLauncher.showError(activity, cities.status.message, cities.status);
                    return;
                }
                intent.putExtra("cityListInfo", cities).putExtra("level", 0);
            } else {
                ReceiverListResult list = ApiClient.getReceiverList(activity);
                if (!list.result.success) {
                    ProductListLauncher.showError(activity, list.result.message, list.result);
                    return;
                }
                // A receiver whose id matches actionParam always wins, even over a default met
                // earlier; otherwise the first default is kept. With ReceiverID=7, receivers [3
                // default, 7] choose 7, and [3 default, 5 default] choose 3.
                ReceiverInfo chosen = null;
                for (ReceiverInfo receiver : list.receivers)
                    if (item.actionParam.equals("ReceiverID=" + receiver.id) || chosen == null && receiver.isDefault)
                        chosen = receiver;
                if (chosen == null) {
                    ProductListLauncher.showError(activity, activity.getString(R.string.address_none), null);
                    return;
                }
                intent.putExtra("ReceiverInfo", chosen).putExtra("IsModify", true);
            }
            // Mode 1 expects a result back under request code 60234; any other mode just starts
            // the page.
            if (mode == 1)
                activity.startActivityForResult(intent, 60234);
            else
                activity.startActivity(intent);
        } catch (Exception e) {
            ProductListLauncher.showError(activity, activity.getString(R.string.error_getactionitem), null);
        }
    }
}
