/*
 * Fetches an action's result in the background while a loading dialog is shown. Then, on the UI
 * thread, it either opens a BaseActivity that carries the result and the action's details, or
 * builds an ActionView in place inside the given container. The constructor shows the dialog at
 * once, so the task must be executed right after it is built, or the dialog stays up.
 * onPostExecute dismisses the dialog on every path. A failed status or a null result shows an
 * error instead.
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
import cn.ralrotra.client91940.view.ActionView;

public final class ActionLoadTask extends AsyncTask {
	private int shareType;

	private LoadingDialog progressDialog;
	
	/**
	 * Selects the outcome: 0 starts the activity, 1 starts it for a result with request code
	 * 60234, and a negative value embeds an ActionView; other non-negative values build the intent
	 * but start nothing.
	 */
	private int mode;
	
	/**
	 * Suffix appended to the action's own actionParam when the request is made.
	 */
	private String param;
	
	private ActionItem action;
	
	private Context context;
	
	private ApiResult result;
	
	private LayoutRelative container;
	
	private InnerItem innerItem;
	
	private Intent intent;
	
	private RelativeLayout.LayoutParams layoutParams;

	public ActionLoadTask(Context context, ActionItem action,
			String param, int shareType, int mode, InnerItem innerItem,
			LayoutRelative container,RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams=layoutParams;
		this.shareType = shareType;
		this.param = param;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchResult();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResult apiResult = (ApiResult) result;
		// The argument and this.result are the same object, because doInBackground returns the
		// field.
		if (result != null) {
			if (this.result.status.success) {
				if (mode >= 0) {
					intent = new Intent(this.context, BaseActivity.class);
					intent.putExtra("ApiFormShowList", this.result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("ShareType", shareType);
					// Without keepHistory, the opened activity is not kept in the back stack once
					// the user leaves it.
					if (!action.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						this.context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					ActionView actionView = new ActionView(this.context);
					actionView.setLayoutParams(layoutParams);
					actionView.setup(
							(BaseActivity) this.context,
							action,
							this.result, 0);
					container.addView(actionView);
				}
			}else{
				ProductListLauncher.showError((Activity)this.context,this.result.status.message,this.result.status);
			}
		} else {
			ProductListLauncher.showError((Activity)this.context,
					this.context.getString(R.string.error_getactionitem),null);
		}
		progressDialog.dismiss();
		super.onPostExecute(apiResult);
	}

	private ApiResult fetchResult() {
		try {
			// Exceptions are only logged, which leaves result null, so onPostExecute shows the
			// generic load error.
			result = ApiClient.requestAction(this.context,
					action.zid, action.actionId,
					action.sourceId, action.actionParam + param, action, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
