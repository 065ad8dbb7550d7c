/*
 * Runs one shell request off the main thread, between a loading dialog shown in the constructor
 * and dismissed in onPostExecute. The reply must carry a successful StatusInfo and a WebModeInfo,
 * or an error is shown through ProductListLauncher. Relative addresses in the web info and the ad
 * are made full before they go into the Intent along with the action item. The task must be
 * created on the main thread, because its constructor shows a dialog.
 */
package unnamed;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client91940.HtmlModeActivity;
import cn.ralrotra.client91940.PhoneGap;
import cn.ralrotra.client91940.R;

/**
 * Opens a web-mode (HtmlModeActivity) or PhoneGap shell for an action: asks the server for the
 * shell's start page and splash ad, then starts the screen with them (for a result from a page
 * host, mode 1).
 */
final class ShellOpenTask extends AsyncTask<Object, Object, JSONObject> {
    private final Activity activity;
    private final ActionItem item;
    private final int mode;
    private final LoadingDialog loadingDialog;

    /**
     * When mode is 1, the screen is started for a result with request code 60234; any other value
     * starts it plainly.
     */
    ShellOpenTask(Activity activity, ActionItem item, int mode) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
    }

    @Override
    protected JSONObject doInBackground(Object... params) {
        try {
            // Any failure, whether from the network or from parsing, is logged and becomes a null
            // reply, which onPostExecute treats as an error.
            return ApiClient.requestShell(activity, item);
        } catch (Exception e) {
            ApiClient.log("ShellOpenTask", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        loadingDialog.dismiss();
        ActionResult status = reply == null ? null : new ActionResult(reply.optJSONObject("StatusInfo"));
        // status is null only when reply is null, so reply.optJSONObject is called only on a
        // non-null reply.
        if (status == null || !status.success || reply.optJSONObject("WebModeInfo") == null) {
            // The server's message is used when there is one. A null status or an empty message
            // falls back to the generic string.
            ProductListLauncher.showError(activity, status == null || status.message.length() == 0
                    ? activity.getString(R.string.exception_getinfo) : status.message, status);
            return;
        }
        WebModeInfo info = new WebModeInfo(reply.optJSONObject("WebModeInfo"));
        info.url = address(info.url);
        // PhoneGap receives only the url; every other action type receives the whole WebModeInfo.
        Intent intent = item.actionType == ProductListLauncher.PHONEGAP
                ? new Intent(activity, PhoneGap.class).putExtra("url", info.url)
                : new Intent(activity, HtmlModeActivity.class).putExtra("WebModeInfo", info);
        // The ad is optional, and its image address is made full the same way.
        if (reply.optJSONObject("advInfo") != null) {
            AdInfo ad = new AdInfo(reply.optJSONObject("advInfo"));
            ad.imageUrl = address(ad.imageUrl);
            intent.putExtra("advInfo", ad);
        }
        intent.putExtra("ActionItem", item);
        if (mode == 1)
            activity.startActivityForResult(intent, 60234);
        else
            activity.startActivity(intent);
    }

    /** A server path made into a full address; full addresses stay. */
    private String address(String path) {
        // Any path starting with "http", which includes https, is kept as it is. Something like
        // "/a.html" goes to UrlHelper.getBaseUrl. A null path throws here.
        return path.startsWith("http") ? path : UrlHelper.getBaseUrl(activity, path);
    }
}
