/*
 * Hosts a web page inside the app, with its own back and forward history kept in two stacks in
 * place of the WebView's. open builds the address and then either embeds a new view in a container
 * or starts a BaseActivity that carries the action and the address. init builds the WebView, the
 * floating buttons and the toolbar, and hands touch, load, download and result events to listener
 * objects that share this view's public fields; it loads the page last. The overridden navigation
 * methods and historyback.push keep the two stacks consistent through the walking flag.
 */
package cn.ralrotra.client91940.view;

import java.util.Stack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.LayoutRelative;
import unnamed.ActionItem;
import unnamed.HistoryItem;
import unnamed.InnerWebBackClickListener;
import unnamed.InnerWebBackTouchListener;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerWebForwardListener;
import unnamed.InnerWebReloadListener;
import unnamed.InnerWebResultListener;
import unnamed.InnerWebToolbarTouchListener;
import unnamed.InnerWebTouchListener;
import unnamed.InnerWebViewClient;
import unnamed.UrlHelper;

/**
 * The in-app browser: a web link's page in a WebView whose back and forward walk the browser's
 * own history, with floating back and menu buttons that can be dragged and a toolbar (back,
 * forward, reload) that a tap on the menu button brings up. View type 1 keeps the toolbar shown.
 */
public class InnerWebView extends RelativeLayout {
    public BaseActivity context;
    public WebView webView;
    /**
     * Pages left by goBack, with the next one to show on top; goForward moves its top back onto
     * historyback.
     */
    public Stack<HistoryItem> historyforward = new Stack<HistoryItem>();
    /** Visited pages, the shown one on top: a reload is not kept twice and a new page ends the forward history. */
    public Stack<HistoryItem> historyback = new Stack<HistoryItem>() {
        @Override
        public HistoryItem push(HistoryItem item) {
            // The top is the page on screen, so a second push of the same URL changes nothing,
            // whether it comes from a reload or from the load that goBack starts.
            if (!isEmpty() && peek().url.equals(item.url))
                return item;
            // Any push not made by goForward counts as a new visit and drops the pages ahead.
            // goForward sets walking so its own push keeps them, and the flag is cleared after
            // every push that gets through.
            if (!walking)
                historyforward.clear();
            walking = false;
            return super.push(item);
        }
    };
    public ImageView forward;
    public View goback;
    public View menu;
    public View toolbar;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public int screenHeight;
    public float downX;
    public float moveX;
    public ValueCallback mUploadMessage;
    public String OrgTitle = "";
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by goForward, for the one push that follows it.
     */
    private boolean walking;

    public InnerWebView(Context context) {
        super(context);
    }

    /** Opens a web-link action: embedded in the container (mode < 0), else in a new page host (for a result in mode 1). */
    public static void open(Activity activity, ActionItem item, LayoutRelative container, RelativeLayout.LayoutParams params, int mode) {
        // A requestPath that starts with http, https included, is taken as a full address; any
        // other is resolved by UrlHelper.getBaseUrl. A non-empty actionParam becomes the query:
        // requestPath /shop/list with actionParam id=3 gives the resolved address plus ?id=3.
        String url = item.requestPath.startsWith("http") ? item.requestPath : UrlHelper.getBaseUrl(activity, item.requestPath);
        if (item.actionParam.length() > 0)
            url += "?" + item.actionParam;
        if (mode < 0) {
            InnerWebView view = new InnerWebView(activity);
            // The activity must be a BaseActivity here, or the cast throws.
            view.init((BaseActivity) activity, item, url);
            container.addView(view, params);
            return;
        }
        Intent intent = new Intent(activity, BaseActivity.class).putExtra("ActionItem", item).putExtra("WebUrl", url);
        // Only mode 1 waits for a result; any other non-negative mode starts the page host without
        // one.
        if (mode == 1)
            activity.startActivityForResult(intent, 60234);
        else
            activity.startActivity(intent);
    }

    public void init(BaseActivity activity, ActionItem item, String url) {
        context = activity;
        screenHeight = activity.screenHeight;
        // Replaces whatever result callback the activity had, so that results reach this view's
        // listener.
        activity.setActivityResultCallback(new InnerWebResultListener(this));
        CookieSyncManager.createInstance(activity);

        webView = new WebView(activity) {
            @Override
            public boolean canGoBack() {
                // The top of historyback is the current page, so there is somewhere to go back to
                // only when there are two or more entries.
                return historyback.size() > 1;
            }

            @Override
            public void goBack() {
                if (canGoBack()) {
                    // Example: back [A, B, C] becomes back [A, B] with forward [C], and B is
                    // loaded; a push of B when it loads is then ignored as a duplicate.
                    historyforward.push(historyback.pop());
                    loadUrl(historyback.peek().url);
                }
            }

            @Override
            public boolean canGoForward() {
                return !historyforward.isEmpty();
            }

            @Override
            public void goForward() {
                if (canGoForward()) {
                    HistoryItem next = historyforward.pop();
                    // With back [A] and forward [C, B], this takes B off, pushes it without
                    // clearing C, and loads it.
                    walking = true;
                    historyback.push(next);
                    loadUrl(next.url);
                }
            }
        };
        webView.getSettings().setJavaScriptEnabled(true);
        // While this stays set, the WebView does not fetch images over the network.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new InnerWebDownloadListener(this));
        webView.setOnTouchListener(new InnerWebTouchListener(this, item));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View[] floating = ContentShowView.addFloatingButtons(this, activity);
        goback = floating[0];
        goback.setOnTouchListener(new InnerWebBackTouchListener(this));
        menu = floating[1];
        menu.setOnTouchListener(new InnerWebToolbarTouchListener(this, item));

        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xEE333333);
        View back = ContentShowView.floatingButton(activity, R.drawable.content_back);
        back.setOnClickListener(new InnerWebBackClickListener(this));
        forward = ContentShowView.floatingButton(activity, R.drawable.btn_forward_press);
        forward.setOnClickListener(new InnerWebForwardListener(this));
        View reload = ContentShowView.floatingButton(activity, R.drawable.menu_reload);
        reload.setOnClickListener(new InnerWebReloadListener(this));
        for (View tool : new View[] { back, forward, reload })
            bar.addView(tool, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // The toolbar takes the floating back button's height, so addFloatingButtons must already
        // have given that button layout params.
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, goback.getLayoutParams().height);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);
        toolbar = bar;
        // View type 1 shows the fixed toolbar and hides both floating buttons; every other type
        // starts the other way round.
        boolean fixedToolbar = item.viewType == 1;
        toolbar.setVisibility(fixedToolbar ? VISIBLE : GONE);
        goback.setVisibility(fixedToolbar ? GONE : VISIBLE);
        menu.setVisibility(fixedToolbar ? GONE : VISIBLE);

        // Loaded last, after all listeners are attached, so the first page's events reach them.
        webView.loadUrl(url);
    }
}
