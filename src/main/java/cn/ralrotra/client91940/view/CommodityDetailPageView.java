/*
 * Shows one goods page's HTML in a WebView under a refresh button. The view is built in two steps:
 * the constructor only calls super, and init builds the layout and callbacks, shows the loading
 * dialog and starts CommodityHtmlLoadTask on a new thread. The task hands back HTML through setUI,
 * which posts to the UI thread, or a failure status through showError. Helper classes reach
 * loading, request, response and the handler through the static accessors. reloadPage runs the
 * same task again while no load is marked running, and the refresh button reaches it through
 * reloadCallback.
 */
package cn.ralrotra.client91940.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.CommodityHtmlLoadTask;
import unnamed.CommodityRefreshListener;
import unnamed.CommodityStateListener;
import unnamed.DataCallback;
import unnamed.HtmlPageResult;
import unnamed.LoadingDialog;
import unnamed.ProductListLauncher;
import unnamed.ReloadCallback;
import unnamed.UrlHelper;

/**
 * A goods page shown as HTML: its body (detail.html) is loaded on a worker thread
 * (CommodityHtmlLoadTask) and shown in a WebView under a refresh button that loads it again.
 */
public class CommodityDetailPageView extends LinearLayout {
    /**
     * Set in init; the Context given to the constructor is used only for super.
     */
    private BaseActivity context;
    private LoadingDialog loadingDialog;
    /**
     * A single Runnable reused for every load, each time on a new Thread.
     */
    private Runnable loadTask;
    /**
     * Written from both the worker and the UI thread and checked by reloadPage, hence volatile.
     */
    private volatile boolean loading;
    private ActionItem request;
    /**
     * Starts as the page given to init and can be replaced through setResponse, possibly from the
     * worker thread.
     */
    private volatile HtmlPageResult response;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DataCallback refreshCallback;
    private ReloadCallback reloadCallback;
    public WebView webView;
    public TextView refreshButton;

    public CommodityDetailPageView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem item, HtmlPageResult page) {
        context = activity;
        request = item;
        response = page;
        refreshCallback = new CommodityRefreshListener(this);
        reloadCallback = new CommodityStateListener(this);
        // The header shows the first page's title, and later loads do not change it here.
        activity.setHeaderTitle(page.title, null);
        setOrientation(VERTICAL);
        refreshButton = new TextView(activity);
        refreshButton.setText(R.string.content_refresh);
        refreshButton.setGravity(Gravity.RIGHT);
        refreshButton.setPadding(10, 10, 20, 10);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCallback.onReload();
            }
        });
        addView(refreshButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webView = new WebView(activity);
        // Height 0 with weight 1 gives the WebView all the height left below the button.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingDialog = LoadingDialog.create(activity);
        loadTask = new CommodityHtmlLoadTask(this);
        // The dialog is shown before the thread starts, so it is already up when the task reports
        // back.
        loadingDialog.show();
        new Thread(loadTask).start();
    }

    /** Shows the loaded HTML; called from the worker thread, so it posts to the UI thread. */
    public void setUI(final BaseActivity activity, final String html) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The HTML is loaded with the site's base URL, so its relative links and resources
                // resolve against the server.
                webView.loadDataWithBaseURL(UrlHelper.getBaseUrl(activity, "/"), html, "text/html", "utf-8", null);
                // The loading flag is cleared only after the content is set, then the refresh
                // listener is told.
                loading = false;
                refreshCallback.onDataChanged();
            }
        });
    }

    /** Shows the server's message for a failed load. */
    public void showError(BaseActivity activity, ActionResult status) {
        // Dismisses the dialog and clears the flag so that another reload can start.
        loadingDialog.dismiss();
        loading = false;
        ProductListLauncher.showError(activity, status.message, status);
    }

    public static BaseActivity getContext(CommodityDetailPageView view) {
        return view.context;
    }

    public static LoadingDialog getLoadingDialog(CommodityDetailPageView view) {
        return view.loadingDialog;
    }

    public static Runnable getLoadTask(CommodityDetailPageView view) {
        return view.loadTask;
    }

    public static boolean isLoading(CommodityDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(CommodityDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    public static ActionItem getRequest(CommodityDetailPageView view) {
        return view.request;
    }

    public static HtmlPageResult getResponse(CommodityDetailPageView view) {
        return view.response;
    }

    public static void setResponse(CommodityDetailPageView view, HtmlPageResult response) {
        view.response = response;
    }

    public static Handler getHandler(CommodityDetailPageView view) {
        return view.handler;
    }

    /** Loads the page's HTML again, unless a load is running. */
    public static void reloadPage(CommodityDetailPageView view, BaseActivity activity) {
        // A load marked as running makes the call return, so two loads never run at once through
        // this path.
        if (view.loading)
            return;
        view.loadingDialog.show();
        new Thread(view.loadTask).start();
    }
}
