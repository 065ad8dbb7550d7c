/*
 * Robolectric tests of the detail pages that rows of the home list open: article, goods, post and
 * person views hosted in a BaseActivity. openFromHome builds the main activity and clicks a row of
 * the list. It then builds a BaseActivity from the intent started for result with request code
 * 60234 and an HtmlPageInfo extra; the row index decides which page comes back. Tests check titles
 * and loaded HTML, and drive the floating buttons with synthetic touches, the toolbar, options
 * menu, JavaScript alerts, file chooser and share flow. Counts of server requests confirm reloads.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.CommodityDetailPageView;
import cn.ralrotra.client91940.view.ContentShowView;
import cn.ralrotra.client91940.view.ModulePageView;
import cn.ralrotra.client91940.view.PersonDetailPageView;
import cn.ralrotra.client91940.view.WeiboDetailPageView;
import server.AppServer;
import unnamed.ListHostView;
import unnamed.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /** Taps the home list's row and opens the page the router starts for it. */
    private BaseActivity openFromHome(int row) {
        // The home page puts its single ModulePageView into mainLayout only after loading, so the
        // wait must come before the list is read.
        main home = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        ModulePageView page = (ModulePageView) home.mainLayout.getChildAt(0);
        // The home list is the ListHostView at index 5 of pageLayout; the row position is also
        // passed as the row id.
        ListView list = ((ListHostView) page.pageLayout.getChildAt(5)).list;
        list.performItemClick(null, row, row);
        ShadowActivity shadow = shadowOf(home);
        // The row click starts the page asynchronously, so the test peeks until an intent is
        // queued before taking it.
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(60234, started.requestCode);
        assertTrue(started.intent.hasExtra("HtmlPageInfo"));
        return Robolectric.buildActivity(BaseActivity.class, started.intent).setup().get();
    }

    /**
     * Reads the HTML last passed to loadDataWithBaseURL, where these pages put their content.
     */
    private static String html(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Sends one touch event at x 10 and the given y, with equal down and event times. In these
     * tests a DOWN and UP at the same y act as a tap, and a MOVE to another y in between acts as a
     * drag.
     */
    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /**
     * Counts logged requests that start with path; tests compare the count before and after an
     * action to prove exactly one more fetch.
     */
    private long requests(String path) {
        return server.requests.stream().filter(r -> r.startsWith(path)).count();
    }

    @Test
    public void routerOpensPageByViewTypeAndEmbedsOnReload() {
        // Row 4 opens a person page. Reload must replace the view, not add a second one, so the
        // wait checks for a single child different from the first.
        BaseActivity activity = openFromHome(4);
        assertTrue(activity.mainLayout.getChildAt(0) instanceof PersonDetailPageView);
        View first = activity.mainLayout.getChildAt(0);
        activity.reload();
        Wait.until(() -> activity.mainLayout.getChildCount() == 1 && activity.mainLayout.getChildAt(0) != first);
        assertTrue(activity.mainLayout.getChildAt(0) instanceof PersonDetailPageView);
    }

    @Test
    public void articlePageNavigatesWithFloatingButtonsToolbarMenuAlertsAndFiles() {
        BaseActivity activity = openFromHome(0);
        ContentShowView view = (ContentShowView) activity.mainLayout.getChildAt(0);
        assertEquals("春茶冲泡指南", activity.titleText.getText().toString());
        assertTrue(html(view.webView).contains("先注水三分之一"));

        // Following a link inside the web view pushes it onto historyback, giving two entries.
        shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, "http://127.0.0.1:8940/tea");
        assertEquals(2, view.historyback.size());
        // Dragging the back button from y 300 to 200 repositions it instead of going back: change
        // becomes true, the menu button moves to the same top, and history keeps two entries.
        touch(view.goback, MotionEvent.ACTION_DOWN, 300);
        touch(view.goback, MotionEvent.ACTION_MOVE, 200);
        touch(view.goback, MotionEvent.ACTION_UP, 200);
        assertTrue(view.change);
        assertEquals(view.goback.getTop(), view.menu.getTop());
        assertEquals(2, view.historyback.size());
        // A tap with no movement goes back one page, leaving one entry.
        touch(view.goback, MotionEvent.ACTION_DOWN, 200);
        touch(view.goback, MotionEvent.ACTION_UP, 200);
        assertEquals(1, view.historyback.size());

        // Tapping the menu button shows the toolbar and hides the back button. Toolbar child 0
        // loads the /tea link again, and child 1 brings history back to two entries.
        touch(view.menu, MotionEvent.ACTION_DOWN, 200);
        touch(view.menu, MotionEvent.ACTION_UP, 200);
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        assertEquals(View.GONE, view.goback.getVisibility());
        ((ViewGroup) view.toolbar).getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:8940/tea", shadowOf(view.webView).getLastLoadedUrl());
        ((ViewGroup) view.toolbar).getChildAt(1).performClick();
        assertEquals(2, view.historyback.size());

        // The options menu is filled into a RoboMenu; its first item is the close entry, which is
        // clicked here.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("关闭", menu.getItem(0).getTitle().toString());
        ((RoboMenuItem) menu.getItem(0)).click();

        // A page alert is shown as a native dialog; its negative button dismisses it once the main
        // looper runs.
        view.webView.getWebChromeClient().onJsAlert(view.webView, "", "已加入收藏", new JsResult(null));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已加入收藏", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!alert.isShowing());

        // The one-slot holder lets the callback lambda store the picked Uris. The chooser starts
        // with request code 1, and its RESULT_OK data reaches the callback as a one-element array
        // after the looper idles.
        Uri[][] picked = new Uri[1][];
        view.webView.getWebChromeClient().onShowFileChooser(view.webView, value -> picked[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        ShadowLooper.idleMainLooper();
        assertEquals(file, picked[0][0]);

        // After view.back(), the next tap on the back button finishes the activity.
        view.back();
        touch(view.goback, MotionEvent.ACTION_DOWN, 200);
        touch(view.goback, MotionEvent.ACTION_UP, 200);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsPageLoadsItsHtmlAndRefreshes() {
        BaseActivity activity = openFromHome(1);
        CommodityDetailPageView view = (CommodityDetailPageView) activity.mainLayout.getChildAt(0);
        // The goods HTML arrives asynchronously, so the test waits before reading it.
        Wait.until(() -> shadowOf(view.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(html(view.webView).contains("明前采摘"));
        assertEquals("西湖龙井绿茶", activity.titleText.getText().toString());
        long before = requests("/content/DetailHtml.aspx");
        view.refreshButton.performClick();
        // A refresh must send exactly one more DetailHtml request and finish with the loading flag
        // cleared.
        Wait.until(() -> requests("/content/DetailHtml.aspx") == before + 1 && !CommodityDetailPageView.isLoading(view));
    }

    @Test
    public void goodsPageFailureOffersRetryAndCancel() {
        // Row 2's goods page gets a server error whose alert message contains 500. The waits skip
        // LoadingDialog instances because a loading dialog can be the latest alert while a request
        // runs.
        BaseActivity activity = openFromHome(2);
        assertTrue(activity.mainLayout.getChildAt(0) instanceof CommodityDetailPageView);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(failed).getMessage().toString().contains("500"));
        long before = requests("/content/DetailHtml.aspx");
        // The positive button retries: it sends one more DetailHtml request and raises a new
        // failure alert. Pressing that alert's negative button then finishes the activity.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != failed && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
        assertEquals(before + 1, requests("/content/DetailHtml.aspx"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postAndPersonPagesShowTheirTitles() {
        // Row 3 opens a post page and row 4 a person page; each sets the title bar and loads its
        // own HTML.
        BaseActivity post = openFromHome(3);
        WeiboDetailPageView postView = (WeiboDetailPageView) post.mainLayout.getChildAt(0);
        assertEquals("茶小二：新茶上市", post.titleText.getText().toString());
        assertTrue(html(postView.webView).contains("明前龙井到货了"));
        BaseActivity person = openFromHome(4);
        PersonDetailPageView personView = (PersonDetailPageView) person.mainLayout.getChildAt(0);
        assertEquals("茶小二", person.titleText.getText().toString());
        assertTrue(html(personView.webView).contains("微博 1 条"));
    }

    @Test
    public void toolbarShareOpensShareTargets() {
        BaseActivity activity = openFromHome(0);
        ContentShowView view = (ContentShowView) activity.mainLayout.getChildAt(0);
        touch(view.menu, MotionEvent.ACTION_DOWN, 200);
        touch(view.menu, MotionEvent.ACTION_UP, 200);
        ((ViewGroup) view.toolbar).getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("春茶冲泡指南", intent.getStringExtra("Title"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Three share targets are listed; row 0 is checked by its label.
        assertEquals(3, share.listView.getAdapter().getCount());
        View row = share.listView.getAdapter().getView(0, null, share.listView);
        assertEquals("微信好友", ((TextView) row.findViewById(R.id.share_row_label)).getText().toString());
        assertNotSame(null, ShareActivity.getShareAction(share));
        // Choosing target 2 must eventually start a page with an ApiFormShowList extra and
        // ShareType 3. The wait drops any other started intents until that one appears.
        share.listView.performItemClick(share.listView.getAdapter().getView(2, null, share.listView), 2, 2);
        Intent[] shown = new Intent[1];
        Wait.until(() -> (shown[0] = shadowOf(share).getNextStartedActivity()) != null && shown[0].hasExtra("ApiFormShowList"));
        assertEquals(3, shown[0].getIntExtra("ShareType", 0));
        // The started intent must build a BaseActivity that hosts exactly one view.
        BaseActivity form = Robolectric.buildActivity(BaseActivity.class, shown[0]).setup().get();
        assertEquals(1, form.mainLayout.getChildCount());

        // A page without a title is refused: the server's message shows and the loading dialog closes.
        ShareActivity untitled = Robolectric.buildActivity(ShareActivity.class, new Intent(intent).putExtra("Title", "")).setup().get();
        // The same target is chosen with an empty title.
        untitled.listView.performItemClick(untitled.listView.getAdapter().getView(2, null, untitled.listView), 2, 2);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "分享内容不能为空".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(ShareActivity.getProgressDialog(untitled).isShowing());
    }
}
