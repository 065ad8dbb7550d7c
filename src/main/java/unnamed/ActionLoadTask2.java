/*
 * Loads page data for an action item in an AsyncTask, then either opens it in a new BaseActivity
 * or embeds it in a container as a WeShopPersonalCenterView. The constructor shows a loading
 * dialog at once. doInBackground calls fetchData, which asks for page 1 with 20 entries and stores
 * the response in the result field. onPostExecute reads that field rather than its own argument,
 * chooses by status and openMode, and dismisses the dialog last. A null result means the request
 * threw, and the auth_fail message is shown.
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
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

/**
 * 根据action参数加载页面数据的任务
 *
 */
public final class ActionLoadTask2 extends AsyncTask
{
	private Context context;
	private ActionItem actionItem;
	/**
	 * Chooses the outcome in onPostExecute. 0 starts the page with startActivity, and 1 starts it
	 * for a result with request code 60234. Any other value of 0 or more builds the intent but
	 * starts nothing, and a negative value embeds the view in container.
	 */
	private int openMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	private LoadingDialog progressDialog;
	/**
	 * Set by fetchData on the worker thread and read in onPostExecute; it stays null when
	 * getPageData throws.
	 */
	private PageResponse result;
	private Intent resultIntent;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return this.fetchData();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		if (this.result != null)
		{
			if (this.result.status.success)
			{
				if (this.openMode >= 0)
				{
					resultIntent = new Intent(this.context, BaseActivity.class);

					resultIntent.putExtra("HomePage",
						(PageResponse) this.result);
					resultIntent.putExtra("ActionItem",
						this.actionItem);
					resultIntent.putExtra("ZID",
							actionItem.zid);
					resultIntent.putExtra("ActionID",
						actionItem.actionId);
					resultIntent.putExtra("SourceID",
						actionItem.sourceId);
					resultIntent.putExtra("ActionParam",
						actionItem.actionParam);
					resultIntent.putExtra("InnerItem",
						this.innerItem);

					// NO_HISTORY keeps the opened page out of the back stack when keepHistory is
					// false.
					if (!this.actionItem.keepHistory)
					{
						resultIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (this.openMode == 0)// 内部Activity打开
					{
						this.context.startActivity(resultIntent);
					}
					else if (this.openMode == 1)
					{
						((Activity) this.context).startActivityForResult(
							resultIntent, 60234);
					}
				}
				else
				{
					// For a negative openMode, context must be a BaseActivity, since setData
					// receives it cast to one. The new view takes layoutParams and is appended to
					// container.
					WeShopPersonalCenterView homePageView = new WeShopPersonalCenterView(
						context);
					homePageView.setLayoutParams(this.layoutParams);
					homePageView.setData((BaseActivity) context,
						this.actionItem, this.result);
					this.container.addView(homePageView);
				}
			}
			else
			{
				ProductListLauncher.showError((Activity) this.context,
						this.result.status.message, this.result.status);
			}
		}
		else
		{
			// With no response there is no status to show, so the auth_fail string is passed with
			// a null status.
			ProductListLauncher.showError((Activity) this.context,
					this.context.getString(R.string.auth_fail), null);
		}

		// Reached on every path, after the page has been opened or the error shown.
		this.progressDialog.dismiss();
		
		super.onPostExecute(result);
	}

	public ActionLoadTask2(Context context,
		ActionItem actionItem, int openMode, InnerItem innerItem,
		LayoutRelative container,
		RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;

		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private PageResponse fetchData()
	{
		try
		{
			this.result = ApiClient.getPageData(
				this.context, this.actionItem.actionParam, 1, 20);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
		return this.result;
	}
}
