/*
 * Background share request for the tapped row, skipped while ShareActivity's sharing flag is set.
 * It sends the share action, title, type, image URL and description to share2aiidnew and stores
 * the ApiResult on the activity. On success it opens BaseActivity with action type 3, the result
 * and the share type, then finishes ShareActivity. On a failed status or an exception it clears
 * the flag, dismisses the progress dialog and posts a message task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.ShareActivity;

import java.net.URLEncoder;

final class ShareRequestTask implements Runnable {
    final ShareItemClickListener itemListener;
    private int position;

    ShareRequestTask(ShareItemClickListener shareitemclicklistener, int position) {
        this.itemListener = shareitemclicklistener;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            if (!ShareActivity.isSharing(itemListener.activity)) {
                // The flag stays set on success because ShareActivity finishes; both failure paths
                // clear it so the user can try again.
                ShareActivity.setSharing(itemListener.activity, true);
                ShareActivity shareactivity = itemListener.activity;
                Context context = itemListener.activity.getBaseContext();
                String action = ShareActivity.getShareAction(itemListener.activity).toParam();
                String title = ShareActivity.getShareTitle(itemListener.activity);
                int shareType = ((ShareItem) ShareActivity.getShareItems(itemListener.activity).get(position)).type;
                String imageUrl = ShareActivity.getShareImageUrl(itemListener.activity);
                String description = ShareActivity.getShareDescription(itemListener.activity);
                // Every text value is URL-encoded, while shareType is an int and is appended as
                // is.
                String url = UrlHelper.getBaseUrl(context, "") + "/content/share2aiidnew." + UrlHelper.pageExtension + "?ActionItem=" + URLEncoder.encode(action) + "&title=" + URLEncoder.encode(title) + "&sharetype=" + shareType + "&imgurl=" + URLEncoder.encode(imageUrl) + "&description=" + URLEncoder.encode(description) + UrlHelper.getCommonParams(context);
                ShareActivity.setShareResult(shareactivity, new ApiResult(HttpClientHelper.request(context, url, 0, true, false)));
                // A failed status arrives here as a normal result; only exceptions go to the
                // catch.
                if (ShareActivity.getShareResult(itemListener.activity).status.success) {
                    Intent intent = new Intent(itemListener.activity.getBaseContext(), BaseActivity.class);
                    ActionItem actionitem = new ActionItem();
                    actionitem.actionType = 3;
                    intent.putExtra("ActionItem", actionitem);
                    intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(itemListener.activity));
                    intent.putExtra("ShareType", ((ShareItem) ShareActivity.getShareItems(itemListener.activity).get(position)).type);
                    itemListener.activity.startActivity(intent);
                    ShareActivity.getProgressDialog(itemListener.activity).dismiss();
                    itemListener.activity.finish();
                } else {
                    ShareActivity.getProgressDialog(itemListener.activity).dismiss();
                    ShareActivity.setSharing(itemListener.activity, false);
                    // ShareSuccessTask shows the server's status message, so the user sees why the
                    // share was refused.
                    ShareActivity.getHandler(itemListener.activity).post(new ShareSuccessTask(this));
                }
            }
        } catch (Exception ex) {
            ShareActivity.getProgressDialog(itemListener.activity).dismiss();
            ShareActivity.setSharing(itemListener.activity, false);
            ShareActivity.getHandler(itemListener.activity).post(new ShareErrorTask(this, ex));
            ex.printStackTrace();
        }
    }
}
