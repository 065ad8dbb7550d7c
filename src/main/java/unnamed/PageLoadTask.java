/*
 * Loads a module page in the background, then on the UI thread either opens it in a new
 * BaseActivity or embeds it in a given layout. The constructor shows a loading dialog at once, so
 * it belongs on the UI thread. doInBackground requests the page, and onPostExecute chooses what to
 * do from the result and the mode, then dismisses the dialog. A missing page or an unsuccessful
 * result is passed to ProductListLauncher.showError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.LayoutRelative;
import cn.ralrotra.client91940.view.ModulePageView;
import cn.ralrotra.client91940.R;

public final class PageLoadTask extends AsyncTask
{

    public PageLoadTask(Context context, ActionItem action, String keyword, int type, InnerItem item, LayoutRelative wrapper, android.widget.RelativeLayout.LayoutParams params)
    {
        this.context = context;
        actionItem = action;
        mode = type;
        innerItem = item;
        layout = wrapper;
        this.params = params;
        this.keyword = keyword;
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    private ModulePage loadModulePage()
    {
        try
        {
            // The request parameter is actionParam with keyword added directly after it; for
            // example "cat=" and "shoes" give "cat=shoes".
            modulePage = ApiClient.requestModulePage(context, actionItem.requestPath, (new StringBuilder(String.valueOf(actionItem.actionParam))).append(keyword).toString());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return modulePage;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return loadModulePage();
    }

    protected final void onPostExecute(Object obj)
    {
        ModulePage modulepage = (ModulePage)obj;
        // Reads the field instead of the argument; both refer to the page that doInBackground
        // returned.
        if(modulePage != null)
        {
            if(modulePage.result.success)
            {
                // Mode 0 starts the activity; mode 1 starts it for a result with request code
                // 60234; any other non-negative mode builds the intent but starts nothing; a
                // negative mode adds a ModulePageView to the given layout.
                if(mode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ModulePage", modulePage);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the new activity is not kept in the back stack.
                    if(!actionItem.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if(mode == 0)
                    {
                        context.startActivity(intent);
                    } else
                    {
                        if(mode == 1)
                            ((Activity)context).startActivityForResult(intent, 60234);
                        
                    }
                } else
                {
                    ModulePageView modulepageview = new ModulePageView(context);
                    modulepageview.setLayoutParams(params);
                    modulepageview.bind((BaseActivity)context, actionItem, modulePage);
                    layout.addView(modulepageview);
                }
            } else
            {
                // This cast, and the one in the branch below, needs the context to be an Activity.
                ProductListLauncher.showError((Activity)context, modulePage.result.message, modulePage.result);
            }
        } else
        {
            ProductListLauncher.showError((Activity)context, context.getString(R.string.exception_getinfo), null);
        }
        loadingDialog.dismiss();
        super.onPostExecute(modulepage);
    }

    private ActionItem actionItem;
    private Context context;
    private InnerItem innerItem;
    private Intent intent;
    private String keyword;
    private LayoutRelative layout;
    private LoadingDialog loadingDialog;
    private int mode;
    private ModulePage modulePage;
    private RelativeLayout.LayoutParams params;
}
