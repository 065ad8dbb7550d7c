/*
 * Sends the chosen region's id to the server and, when the reply has regions, opens another picker
 * level carrying the reply, the next level number and the path of regions chosen so far. On a
 * failed status or an empty region list it toasts a message instead. Every outcome ends by
 * dismissing the view's progress dialog.
 */
package unnamed;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopSelectCityView;

/**
 * Loads the regions under the tapped one off the UI thread and opens the next picker level with
 * them; a failure or an empty level is told instead.
 */
final class CityLoadTask implements Runnable {
    private final CityClickListener listener;

    CityLoadTask(CityClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        final Activity activity = WeShopSelectCityView.getActivity(listener.adapter.view);
        try {
            // The tapped region is read from the adapter's list at the position the listener
            // recorded.
            City chosen = (City) listener.adapter.cities.get(listener.position);
            CityListResponse response = ApiClient.getCityList(activity, chosen.id);
            // A reply must both succeed and hold regions to open the next level.
            if (response.status.success && response.hasCities) {
                @SuppressWarnings("unchecked")
                ArrayList<City> selected = new ArrayList<City>(WeShopSelectCityView.getSelectedCities(listener.adapter.view));
                selected.add(chosen);
                Intent intent = new Intent(activity, BaseActivity.class);
                intent.putExtra("cityListInfo", response);
                // The new level is one deeper than the current view's level.
                intent.putExtra("level", WeShopSelectCityView.getLevel(listener.adapter.view) + 1);
                intent.putParcelableArrayListExtra("preCity", selected);
                ActionItem item = new ActionItem();
                // The action type is what tells the opened activity to show a region picker.
                item.actionType = ProductListLauncher.CITY_PICKER;
                intent.putExtra("ActionItem", item);
                // The picker opens for a result, which is returned to the activity under this
                // request code.
                activity.startActivityForResult(intent, 60234);
            } else {
                // A successful but empty reply shows the city_empty text; a failed one shows the
                // server's message.
                final String message = response.status.success ? activity.getString(R.string.city_empty) : response.status.message;
                // The toast is posted to the UI thread because this task runs on a worker.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception is only printed, so the picker stays on the current level.
            e.printStackTrace();
        }
        // Runs after both branches and after a caught exception, so the dialog is always
        // dismissed.
        WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
    }
}
