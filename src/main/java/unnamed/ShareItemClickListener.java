/*
 * Handles a tap on a share-list row. For types 1 and 2 it first checks wxApi and shows a
 * not-installed message if its app is missing. Otherwise it creates and shows a new loading dialog
 * and starts ShareRequestTask on a new thread with the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client91940.MyApplication;
import cn.ralrotra.client91940.ShareActivity;
import cn.ralrotra.client91940.R;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareActivity activity;

    public ShareItemClickListener(ShareActivity shareactivity) {
        this.activity = shareactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // A null wxApi skips this check, so the request goes ahead.
        if ((((ShareItem) ShareActivity.getShareItems(activity).get(position)).type == 1 || ((ShareItem) ShareActivity.getShareItems(activity).get(position)).type == 2) && MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled()) {
            ShareActivity.showMessage(activity, activity, activity.getString(R.string.share_no_wechat));
        } else {
            ShareActivity.setProgressDialog(activity, LoadingDialog.create(activity));
            ShareActivity.getProgressDialog(activity).show();
            (new Thread(new ShareRequestTask(this, position))).start();
        }
    }
}
