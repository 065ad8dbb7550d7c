/*
 * Fetches the first page of the WsItemFavList endpoint in the background, then either opens a list
 * activity or builds a list in place. The constructor shows a loading dialog at once.
 * doInBackground builds the URL and wraps the response in a ListResult held in the result field.
 * onPostExecute reads that field, picks a path by status and launchMode, and dismisses the dialog
 * on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.LayoutRelative;
import cn.ralrotra.client91940.view.CListView;
import cn.ralrotra.client91940.R;

public final class FavListLoadTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private ListResult result;
    private int launchMode;
    private Intent intent;
    private LoadingDialog loadingDialog;
    private RelativeLayout.LayoutParams layoutParams;
    private LayoutRelative layoutRelative;
    private InnerItem innerItem;

    public FavListLoadTask(Context ctx, ActionItem action, int launchMode, InnerItem inner, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutparams) {
        this.context = ctx;
        this.actionItem = action;
        this.launchMode = launchMode;
        this.innerItem = inner;
        this.layoutRelative = layoutRelative;
        this.layoutParams = layoutparams;
        // The dialog is shown during construction, so it stays visible from creation until
        // onPostExecute dismisses it.
        this.loadingDialog = LoadingDialog.create(ctx);
        this.loadingDialog.show();
    }

    private ListResult a() {
        try {
            Context context = this.context;
            ActionItem actionItem = this.actionItem;
            // Only page 1 with 20 items is requested; e.g. actionParam "a=1" yields the base URL +
            // "/weshop/item/WsItemFavList." + extension + "?a=1&CurrentPage=1&PageSize=20",
            // followed by the common parameters.
            String url = new StringBuilder(String.valueOf(UrlHelper.getBaseUrl(context, ""))).append("/weshop/item/WsItemFavList.").append(UrlHelper.pageExtension).append("?").append(actionItem.actionParam).append("&CurrentPage=").append(1).append("&PageSize=").append(20).append(UrlHelper.getCommonParams(context)).toString();
            this.result = new ListResult(HttpClientHelper.request(context, url, 0, true, false));
        } catch (Exception ex) {
            // On failure the result field keeps its earlier value, null for a fresh task, and
            // onPostExecute treats null as the error case.
            ex.printStackTrace();
            this.loadingDialog.dismiss();
        }

        return this.result;
    }

    @Override
    protected final Object doInBackground(Object[] arr) {
        return a();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ListResult listResult = (ListResult) obj;
        // The field is tested instead of the parameter; both hold the same object, since
        // doInBackground returns what a() stored.
        if (this.result == null) {
            ProductListLauncher.showError((Activity) this.context, this.context.getString(R.string.exception_getinfo), null);
        } else if (this.result.status.success) {
            // A non-negative launchMode opens BaseActivity with the result and the action details
            // as extras; a negative mode renders the list inline.
            if (this.launchMode >= 0) {
                this.intent = new Intent(this.context, BaseActivity.class);
                this.intent.putExtra("ListInfo", this.result);
                this.intent.putExtra("ActionItem", this.actionItem);
                this.intent.putExtra("ZID", this.actionItem.zid);
                this.intent.putExtra("ActionID", this.actionItem.actionId);
                this.intent.putExtra("SourceID", this.actionItem.sourceId);
                this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                this.intent.putExtra("InnerItem", this.innerItem);
                if (!this.actionItem.keepHistory) {
                    // Intent.FLAG_ACTIVITY_NO_HISTORY
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

                // Mode 0 starts the activity plainly and mode 1 asks for a result under request
                // code 60234; any other positive mode builds the intent but starts nothing.
                if (this.launchMode == 0) {
                    this.context.startActivity(this.intent);
                } else if (this.launchMode == 1) {
                    ((Activity) this.context).startActivityForResult(this.intent, 60234);
                }
            } else {
                // The inline path needs the context to be a BaseActivity, and it uses the
                // container and layout params given to the constructor.
                CListView lv = new CListView(this.context);
                lv.setLayoutParams(this.layoutParams);
                lv.bindData((BaseActivity) this.context, this.actionItem, this.result);
                this.layoutRelative.addView(lv);
            }
        } else {
            ProductListLauncher.showError((Activity) this.context, this.result.status.message, this.result.status);
        }

        // Every branch reaches this point, so the dialog opened by the constructor is closed here.
        this.loadingDialog.dismiss();
        super.onPostExecute(listResult);
    }
}
