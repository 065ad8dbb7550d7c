/*
 * Loads the first page of a friend dynamic list off the UI thread while a loading dialog is shown.
 * It then either opens BaseActivity with the list and the action item's fields as extras, or adds
 * a WeShopFriendDynamicView directly into the given container. The constructor shows the dialog at
 * once, so the task should be created on the UI thread. The fetched list is kept in a field, and
 * onPostExecute reads that field instead of its argument; both hold the same object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.LayoutRelative;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask {

    // Fields
    private Context context;
    private ActionItem item;
    private Intent intent;
    private FriendDynamicList dynamicList;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(final Object[] params) {
	return (this.loadDynamicList());
    }

    @Override
    protected final void onPostExecute(final Object result) {
	final FriendDynamicList dynamicResult = (FriendDynamicList) result;
	if (this.dynamicList != null) {
	    if (this.dynamicList.status.success) {
		// A launchMode of 0 starts the activity and 1 starts it for a result with code 60234. Any
		// negative value embeds the view in the container instead.
		if (this.launchMode >= 0) {
		    this.intent = new Intent(this.context, BaseActivity.class);
		    this.intent.putExtra("FriendDynamicList", dynamicList);
		    this.intent.putExtra("ActionItem", item);
		    this.intent.putExtra("ZID", item.zid);
		    this.intent.putExtra("ActionID", item.actionId);
		    this.intent.putExtra("SourceID", item.sourceId);
		    this.intent.putExtra("ActionParam", item.actionParam);
		    this.intent.putExtra("InnerItem", this.innerItem);
		    // Without keepHistory, the launched activity is not kept on the back stack.
		    if (!item.keepHistory) {
			this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		    }
		    if (this.launchMode == 0) {
			this.context.startActivity(this.intent);
		    } else if (this.launchMode == 1) {
			((Activity) this.context).startActivityForResult(this.intent, 60234);
		    }
		} else {
		    final WeShopFriendDynamicView view = new WeShopFriendDynamicView(this.context);
		    view.setLayoutParams(this.layoutParams);
		    // setData and the error paths cast the context, so it must be a BaseActivity.
		    view.setData((BaseActivity) this.context, this.dynamicList);
		    this.container.addView(view);
		}

	    } else {
		ProductListLauncher.showError((Activity) this.context, this.dynamicList.status.message,
			this.dynamicList.status);
	    }
	} else {
	    ProductListLauncher.showError((Activity) this.context,
		    this.context.getString(R.string.server_data_return_error), null);
	}
	// The dialog is dismissed here on every path, including a failed load where loadDynamicList
	// has already dismissed it.
	this.progressDialog.dismiss();
	super.onPostExecute(dynamicResult);
    }

    public FriendDynamicLoadTask(final Context context, final ActionItem item, final int launchMode,
	    final InnerItem innerItem, final LayoutRelative container,
	    final RelativeLayout.LayoutParams layoutParams) {
	this.context = context;
	this.item = item;
	this.launchMode = launchMode;
	this.innerItem = innerItem;
	this.container = container;
	this.layoutParams = layoutParams;

	this.progressDialog = LoadingDialog.create(context);
	this.progressDialog.show();
    }

    private FriendDynamicList loadDynamicList() {
	try {
	    // Requests page 1 with 20 entries.
	    this.dynamicList = ApiClient.getFriendDynamicList(this.context, 1, 20);
	} catch (Exception e) {
	    e.printStackTrace();
	    // On failure dynamicList stays null, so onPostExecute shows the generic server error
	    // message.
	    this.progressDialog.dismiss();
	}
	return this.dynamicList;
    }
}
