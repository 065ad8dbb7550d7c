/*
 * Runs on the thread started by AddressAddClickListener and asks ApiClient for the city list. A
 * failed status or an empty list is reported by a Runnable posted to the view's UI handler. A list
 * with cities goes in a Bundle to a BaseActivity started for a result. The progress dialog is
 * dismissed on every path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

final class CityListLoader implements Runnable {
    CityListLoader(final AddressAddClickListener addressAddClickListener) {
        this.listener = addressAddClickListener;
    }

    public final void run() {
        try {
            CityListResponse localCityListResponse = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(this.listener.view), 1);
            // Screen updates are posted to the handler because this code runs off the main thread.
            if (!localCityListResponse.status.success) {
                WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new CityListErrorUpdate(this, localCityListResponse));
            } else if (localCityListResponse.hasCities) {
                Intent localIntent = new Intent(WeShopReceiverAddressAddView.getActivity(this.listener.view), BaseActivity.class);
                Bundle localBundle = new Bundle();
                // The response travels serialized in the extras with level 0, beside an ActionItem
                // whose type is CITY_PICKER.
                localBundle.putSerializable("cityListInfo", localCityListResponse);
                localBundle.putInt("level", 0);
                localIntent.putExtras(localBundle);
                ActionItem localActionItem = new ActionItem();
                localActionItem.actionType = ProductListLauncher.CITY_PICKER;
                localIntent.putExtra("ActionItem", localActionItem);
                // Request code 60234 is the same value that PersonalCenterActivityResultListener
                // checks.
                WeShopReceiverAddressAddView.getActivity(this.listener.view).startActivityForResult(localIntent, 60234);
            } else {
                WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new CityListEmptyUpdate(this));
            }
            this.listener.view.progressDialog.dismiss();
        } catch (Exception localException) {
            // Dismissed here too, so an exception while loading or starting the activity does not
            // leave the dialog showing.
            this.listener.view.progressDialog.dismiss();
            localException.printStackTrace();
        }
    }

    final AddressAddClickListener listener;
}
