/*
 * Validates the add-address form, copies each field into the view's receiver info and hands the
 * save to a worker thread. Checks run in a fixed order: region ids, street, name, mobile,
 * postcode. The first failure shows a short toast and stops the click. Each field that passes is
 * written into the receiver info before the next check, so a later failure still leaves the
 * earlier fields updated. When every check passes, the full address and default flag are filled
 * in, the progress dialog is shown and AddressAddSaveTask starts, reading the form through this
 * listener's view.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client91940.R;

public final class AddressAddClickListener2 implements View.OnClickListener
{
    public AddressAddClickListener2(WeShopReceiverAddressAddView addView)
    {
        super();
        this.view = addView;
    }

    public final void onClick(View clicked)
    {
        // A region id of 0 counts as not yet picked, so all three ids must be non-zero before any
        // text field is checked.
        if(WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0 || WeShopReceiverAddressAddView.getReceiverInfo(view).districtId == 0)
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_pick_region, Toast.LENGTH_SHORT).show();
        else
        if(WeShopReceiverAddressAddView.getAddressEdit(view).getText().length() == 0)
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_need_street, Toast.LENGTH_SHORT).show();
        else
        {
            // This is stored before the name check, so a rejected submission still leaves the
            // typed street in the receiver info.
            WeShopReceiverAddressAddView.getReceiverInfo(view).address = WeShopReceiverAddressAddView.getAddressEdit(view).getText().toString();
            if(WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().length() == 0)
            {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_need_name, Toast.LENGTH_SHORT).show();
                return;
            }

            WeShopReceiverAddressAddView.getReceiverInfo(view).receiverName = WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().toString();
            if(WeShopReceiverAddressAddView.getMobileEdit(view).getText().length() == 0)
            {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_need_mobile, Toast.LENGTH_SHORT).show();
                return;
            }

            WeShopReceiverAddressAddView.getReceiverInfo(view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(view).getText().toString();
            if(WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length() == 0)
            {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_need_postcode, Toast.LENGTH_SHORT).show();
                return;
            }

            WeShopReceiverAddressAddView.getReceiverInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().toString();
            // Province, city, district and address joined by single spaces
            WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress = (new StringBuilder(String.valueOf(WeShopReceiverAddressAddView.getProvinceView(view).getText()))).append(" ").append(WeShopReceiverAddressAddView.getCityView(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getDistrictView(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getReceiverInfo(view).address).toString();
            // AddressDetailResultHandler later splits the full address back into four parts at
            // spaces, so a province, city or district name containing a space would shift the
            // parts.
            WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
            // AddressAddSaveTask dismisses this dialog on every outcome, exceptions included.
            view.progressDialog.show();
            (new Thread(new AddressAddSaveTask(this))).start();
        }
    }

    /**
     * Read by AddressAddSaveTask through its listener reference to reach the form and its receiver
     * info.
     */
    final WeShopReceiverAddressAddView view;
}
