/*
 * Posts the city_empty text to the address view's message display; it runs where the loader posts
 * it.
 */
package unnamed;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

/**
 * Tells, on the UI thread, that the server has no regions to pick from.
 */
final class CityListEmptyUpdate implements Runnable {
    private final CityListLoader loader;

    CityListEmptyUpdate(CityListLoader loader) {
        this.loader = loader;
    }

    public void run() {
        // The text is looked up in the resources of the view's own activity.
        WeShopReceiverAddressAddView.showMessage(loader.listener.view, WeShopReceiverAddressAddView.getActivity(loader.listener.view),
                WeShopReceiverAddressAddView.getActivity(loader.listener.view).getString(R.string.city_empty));
    }
}
