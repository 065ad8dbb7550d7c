/*
 * Shows, through the address view's message display, the status message of a failed region reply.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

/**
 * Shows, on the UI thread, why the provinces could not be loaded.
 */
final class CityListErrorUpdate implements Runnable {
    private final CityListLoader loader;
    private final CityListResponse response;

    CityListErrorUpdate(CityListLoader loader, CityListResponse response) {
        this.loader = loader;
        this.response = response;
    }

    public void run() {
        // The message shown is the text the server put in the reply's status.
        WeShopReceiverAddressAddView.showMessage(loader.listener.view, WeShopReceiverAddressAddView.getActivity(loader.listener.view),
                response.status.message);
    }
}
