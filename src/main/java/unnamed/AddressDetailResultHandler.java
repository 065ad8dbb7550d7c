/*
 * Redraws the detail view after the edit screen returns. Only request 60234 with result 10001 is
 * handled, the code AddressAddSaveTask sets after a successful edit. The returned receiver
 * replaces the view's one, and its fields are written into the text views.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;

public final class AddressDetailResultHandler
    implements ActivityResultCallback
{

    public AddressDetailResultHandler(WeShopReceiverAddressDetailView detailView)
    {
        super();
        view = detailView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if(requestCode == 60234 && resultCode == 10001)
        {
            ReceiverInfo receiverinfo = (ReceiverInfo)intent.getSerializableExtra("ReceiverInfo");
            WeShopReceiverAddressDetailView.setReceiverInfo(view, receiverinfo);
            // Province, city, district and the address, which may itself contain spaces
            String as[] = receiverinfo.fullAddress.split(" ", 4);
            // Example: "A B C D E" gives "A", "B", "C" and "D E". A full address with fewer than
            // three spaces gives a shorter array, and the indexing below would fail.
            WeShopReceiverAddressDetailView.getProvinceView(view).setText(as[0]);
            WeShopReceiverAddressDetailView.getCityView(view).setText(as[1]);
            WeShopReceiverAddressDetailView.getDistrictView(view).setText(as[2]);
            WeShopReceiverAddressDetailView.getAddressView(view).setText(as[3]);
            WeShopReceiverAddressDetailView.getReceiverNameView(view).setText(receiverinfo.receiverName);
            WeShopReceiverAddressDetailView.getMobileView(view).setText(receiverinfo.mobileNumber);
            WeShopReceiverAddressDetailView.getPostCodeView(view).setText(receiverinfo.postCode);
        }
    }

    private WeShopReceiverAddressDetailView view;
}
