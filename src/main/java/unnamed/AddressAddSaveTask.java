/*
 * Runs off the UI thread to save the receiver built by AddressAddClickListener2, either as a new
 * address or as an edit. A new address is sent as one HTTP request whose query string carries the
 * receiver fields; an edit goes through ApiClient.updateReceiver. On success the activity finishes
 * with the receiver in the "ReceiverInfo" extra, result code 10003 for an add or 10001 for an
 * edit. On failure a runnable posted to the UI handler shows the server message. The progress
 * dialog opened by the click listener is dismissed on every path, exceptions included.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressAddSaveTask
    implements Runnable
{

    AddressAddSaveTask(AddressAddClickListener2 clickListener)
    {
        super();
        this.listener = clickListener;
    }

    public final void run()
    {
        try
        {
            // isModify picks the branch: false sends a new address, true updates the existing one.
            if(!WeShopReceiverAddressAddView.isModify(listener.view))
            {
                BaseActivity activity = WeShopReceiverAddressAddView.getActivity(listener.view);
                ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(listener.view);
                // Only address and receiverName are URL-encoded; the ids, postcode and phone
                // fields are appended as their string values, giving for example
                // "Province=1&City=2&District=3&...".
                String url = (new StringBuilder(String.valueOf(UrlHelper.getBaseUrl(activity, "")))).append("/weshop/user/WsReceiverAdd.").append(UrlHelper.pageExtension).append("?").append("Province=").append(info.provinceId).append("&").append("City=").append(info.cityId).append("&").append("District=").append(info.districtId).append("&").append("postCode=").append(info.postCode).append("&").append("address=").append(URLEncoder.encode(info.address)).append("&").append("receiverName=").append(URLEncoder.encode(info.receiverName)).append("&").append("mobileNumber=").append(info.mobileNumber).append("&").append("areaCode=").append(info.areaCode).append("&").append("phoneNumber=").append(info.phoneNumber).append("&").append("phoneExt=").append(info.phoneExt).append("&").append("IsDefault=").append(info.isDefault).append(UrlHelper.getCommonParams(activity)).toString();
                HttpResponse httpresponse = new HttpResponse(HttpClientHelper.request(activity, url, 0, true, false));
                if(httpresponse.result.success)
                {
                    Intent intent = new Intent();
                    // The id returned by the server is copied into the receiver before it is
                    // returned, so the caller gets the saved record's id.
                    WeShopReceiverAddressAddView.getReceiverInfo(listener.view).id = httpresponse.receiverId;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                    // AddressMgtResultHandler refreshes its list when it sees 10003.
                    WeShopReceiverAddressAddView.getActivity(listener.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(listener.view).finish();
                } else
                {
                    // Posted rather than run here because showing a message has to happen on the
                    // UI thread.
                    WeShopReceiverAddressAddView.getUiHandler(listener.view).post(new AddressAddSuccessRunnable(this, httpresponse));
                }
            } else
            {
                ActionResult actionresult = ApiClient.updateReceiver(WeShopReceiverAddressAddView.getActivity(listener.view), WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                if(actionresult.success)
                {
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                    // AddressDetailResultHandler waits for 10001 to redraw the edited receiver.
                    WeShopReceiverAddressAddView.getActivity(listener.view).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(listener.view).finish();
                } else
                {
                    WeShopReceiverAddressAddView.getUiHandler(listener.view).post(new AddressAddErrorRunnable(this, actionresult));
                }
            }
            listener.view.progressDialog.dismiss();
            return;
        }
        catch(Exception exception)
        {
            // The exception is only printed; no message reaches the user.
            listener.view.progressDialog.dismiss();
            exception.printStackTrace();
        }
    }

    final AddressAddClickListener2 listener;
}
