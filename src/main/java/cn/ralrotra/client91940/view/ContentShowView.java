/*
 * Works as an in-app browser for one HTML page result. init turns on JavaScript in the WebView and
 * routes every link through open. It adds draggable floating back and menu buttons with their
 * touch listeners and a hidden toolbar, and makes this view the activity's menu binder and result
 * callback. Navigation uses two stacks: the top of historyback is what is shown, and show renders
 * it as the page's own HTML when it is PAGE or otherwise loads it as a URL. open, back, forward
 * and refresh only move entries between the stacks and call show. A file picked for an upload
 * returns through onActivityResult to mUploadMessage.
 */
package cn.ralrotra.client91940.view;

import java.util.Stack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ContentForwardListener;
import unnamed.ContentMenuBinder;
import unnamed.ContentRefreshListener;
import unnamed.ContentShowChromeClient;
import unnamed.ContentShowTouchListener;
import unnamed.ContentToolbarTouchListener;
import unnamed.DisplayUtil;
import unnamed.HtmlPageResult;
import unnamed.MenuCloseListener;
import unnamed.ShareClickListener;
import unnamed.UrlHelper;

/**
 * An article page: its HTML in a WebView, with floating back and menu buttons that can be dragged
 * up and down, a toolbar (forward, refresh, share) that a tap on the menu button brings up, and
 * the options menu's close item. The pages followed from it are kept in its own history.
 */
public class ContentShowView extends RelativeLayout implements ActivityResultCallback {
    /** Stands in the history for the page's own HTML. */
    private static final String PAGE = "";

    public BaseActivity context;
    /**
     * Must be set before reloadMenu is called, since reloadMenu clears and refills it.
     */
    public Menu mMenu;
    public String OrgURL = "";
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public View menu;
    public View goback;
    public View toolbar;
    public int screenHeight;
    /**
     * After init this stack always holds at least one entry, because back never pops the last one.
     * That is why refresh can peek without checking.
     */
    public Stack<String> historyback = new Stack<String>();
    public Stack<String> historyforward = new Stack<String>();
    /**
     * The file input's pending callback. It receives one value in onActivityResult and is then
     * cleared.
     */
    public ValueCallback mUploadMessage;
    public WebView webView;
    private HtmlPageResult result;

    public ContentShowView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem item, HtmlPageResult page) {
        context = activity;
        result = page;
        screenHeight = activity.screenHeight;
        OrgURL = page.orgUrl == null ? "" : page.orgUrl;
        activity.setHeaderTitle(page.title, null);
        // The activity's options menu and result delivery now point at this view.
        activity.menuBinder = new ContentMenuBinder(this);
        activity.setActivityResultCallback(this);

        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ContentShowChromeClient(this, new WebChromeClient()));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                open(url);
                return true;
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Index 0 is the back button and index 1 the menu button, as addFloatingButtons returns
        // them.
        View[] floating = addFloatingButtons(this, activity);
        goback = floating[0];
        goback.setOnTouchListener(new ContentShowTouchListener(this));
        menu = floating[1];
        menu.setOnTouchListener(new ContentToolbarTouchListener(this, item));

        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xEE333333);
        bar.addView(toolButton(activity, R.string.content_forward, new ContentForwardListener(this)), toolParams());
        bar.addView(toolButton(activity, R.string.content_refresh, new ContentRefreshListener(this)), toolParams());
        bar.addView(toolButton(activity, R.string.content_share, new ShareClickListener(this, item, page)), toolParams());
        // Collapsing hides the toolbar and brings the floating buttons back.
        bar.addView(toolButton(activity, R.string.content_collapse, new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(GONE);
                goback.setVisibility(VISIBLE);
                menu.setVisibility(VISIBLE);
            }
        }), toolParams());
        bar.setVisibility(GONE);
        // The bar is as tall as the back button, 44 dp. goback's layout params exist only after
        // addFloatingButtons, so this must follow it.
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, goback.getLayoutParams().height);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);
        toolbar = bar;

        // The page's own entry is pushed before the first show, so back from the first link
        // returns to it.
        historyback.push(PAGE);
        show(PAGE);
    }

    /** Adds a web page's floating back and menu buttons at its bottom right, back outermost. */
    static View[] addFloatingButtons(RelativeLayout page, Context context) {
        int size = DisplayUtil.dipToPx(context, 44);
        int margin = DisplayUtil.dipToPx(context, 12);
        View back = floatingButton(context, R.drawable.content_back);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_RIGHT);
        backParams.addRule(ALIGN_PARENT_BOTTOM);
        // For example, a 44 dp button with 12 dp margins on three sides and 48 dp below sits well
        // above the bottom edge.
        backParams.setMargins(margin, margin, margin, margin * 4);
        page.addView(back, backParams);
        View menu = floatingButton(context, R.drawable.content_menu);
        LayoutParams menuParams = new LayoutParams(size, size);
        // LEFT_OF needs the back button's id, which floatingButton sets with generateViewId.
        menuParams.addRule(LEFT_OF, back.getId());
        menuParams.addRule(ALIGN_PARENT_BOTTOM);
        menuParams.setMargins(margin, margin, 0, margin * 4);
        page.addView(menu, menuParams);
        return new View[] { back, menu };
    }

    static ImageView floatingButton(Context context, int image) {
        ImageView button = new ImageView(context);
        button.setId(View.generateViewId());
        button.setImageResource(image);
        button.setClickable(true);
        return button;
    }

    private static View toolButton(Context context, int label, OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
    }

    private static LinearLayout.LayoutParams toolParams() {
        // Width 0 with weight 1 makes the toolbar's four buttons share its width equally.
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
    }

    private void show(String entry) {
        if (entry.equals(PAGE))
            webView.loadDataWithBaseURL(UrlHelper.getBaseUrl(context, "/"), result.detail.html, "text/html", "utf-8", null);
        else
            webView.loadUrl(entry);
    }

    /** Follows a link from the page, keeping it in the history. */
    public void open(String url) {
        historyback.push(url);
        // A new link drops every forward entry, as in a browser.
        historyforward.clear();
        show(url);
    }

    public void back() {
        // For example, back with [PAGE, a, b] leaves back [PAGE, a] and forward [b], and shows a.
        if (historyback.size() > 1) {
            historyforward.push(historyback.pop());
            show(historyback.peek());
        }
    }

    public void forward() {
        if (!historyforward.isEmpty()) {
            historyback.push(historyforward.pop());
            show(historyback.peek());
        }
    }

    public void refresh() {
        show(historyback.peek());
    }

    /** Fills the options menu: the close item, and the original page when there is one. */
    public void reloadMenu(boolean hasOrgUrl) {
        // Clearing first keeps repeated calls from adding duplicate items.
        mMenu.clear();
        mMenu.add(R.string.menu_close).setOnMenuItemClickListener(new MenuCloseListener(this));
        if (hasOrgUrl) {
            mMenu.add(R.string.content_original).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The original page is opened through open, so it enters the history like any
                    // link.
                    open(OrgURL);
                    return true;
                }
            });
        }
    }

    /** Hands the file picked for the page's file input (request 1) back to the page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1 || mUploadMessage == null)
            return;
        // A cancelled pick or a missing intent sends null, so the page's pending file request
        // still completes. The callback is then cleared so it is never used twice.
        Uri picked = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        mUploadMessage.onReceiveValue(picked);
        mUploadMessage = null;
    }
}
