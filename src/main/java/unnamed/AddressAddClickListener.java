/*
 * Shows the address-add screen's progress dialog on click, then starts a new thread running
 * CityListLoader, which fetches the city list and later dismisses that dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener implements View.OnClickListener {
    public AddressAddClickListener(final WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView) {
        this.view = paramWeShopReceiverAddressAddView;
    }

    public final void onClick(final View paramView) {
        this.view.progressDialog.show();
        new Thread(new CityListLoader(this)).start();
    }

    final WeShopReceiverAddressAddView view;
}
