/*
 * Exercises the in-app browser page under Robolectric against the local AppServer. Setup taps a
 * web link on the home page and builds a BaseActivity from the intent the home page started. It
 * then takes the WebViewClient the InnerWebView installed, and the visit helper feeds it the
 * callbacks a real engine would send, because the shadow WebView only records calls. Tests drive
 * the floating back and menu buttons, the toolbar, intercepted link schemes, download and
 * file-chooser callbacks, script alerts and load errors. They check the history list, the URLs
 * loaded, the intents started and the dialogs shown. Each test starts with the browser on the
 * teahouse page.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebViewClient;

import cn.ralrotra.client91940.view.InnerWebView;
import cn.ralrotra.client91940.view.ModulePageView;
import server.AppServer;
import unnamed.ActionItem;
import unnamed.ModuleTextCell;

@RunWith(RobolectricTestRunner.class)
public class InnerWebTest {
    /**
     * Every page URL is built from this prefix, so the loaded-URL and visit-record assertions
     * compare exact strings.
     */
    private static final String WEB = "http://127.0.0.1:8940/web/";
    private AppServer server;
    private BaseActivity activity;
    private InnerWebView view;
    /**
     * Taken from the shadow so tests can call the view's own client callbacks directly, in the
     * order a page load would produce them.
     */
    private WebViewClient client;

    /** Taps the home page's web link and opens the browser page the router starts for it. */
    @Before
    public void openFromHome() throws Exception {
        // Started before main is built, because the home page fetches its module page from this
        // server.
        server = AppServer.start();
        main home = Robolectric.buildActivity(main.class).setup().get();
        // The home page content arrives asynchronously; the ModulePageView becoming the only child
        // of mainLayout marks it ready.
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        ViewGroup page = ((ModulePageView) home.mainLayout.getChildAt(0)).pageLayout;
        // Scans two levels of the page layout, and the inner condition re-checks the row type on
        // each step so rows that are not groups are skipped. Every cell whose label matches is
        // clicked, so a duplicated label would start more than one page.
        for (int i = 0; i < page.getChildCount(); i++)
            for (int j = 0; page.getChildAt(i) instanceof ViewGroup && j < ((ViewGroup) page.getChildAt(i)).getChildCount(); j++) {
                View cell = ((ViewGroup) page.getChildAt(i)).getChildAt(j);
                if (cell instanceof ModuleTextCell && ((ModuleTextCell) cell).textView.getText().toString().equals("茶馆导览"))
                    cell.performClick();
            }
        // The router opens the browser for a result; the request code the test expects pins which
        // route was taken.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(60234, started.requestCode);
        // Building the captured intent into a real BaseActivity gives the browser page, whose
        // first child is the InnerWebView.
        activity = Robolectric.buildActivity(BaseActivity.class, started.intent).setup().get();
        view = (InnerWebView) activity.mainLayout.getChildAt(0);
        client = shadowOf(view.webView).getWebViewClient();
        // Setup ends with the first page loaded and finished, so every test starts from its title
        // and history.
        visit(WEB + "teahouse.html");
    }

    /** Does what the web engine does for a page it shows. */
    private void visit(String url) {
        // Skips loadUrl when this URL was already the last one loaded, for example by the view
        // itself, so only the history and finish callbacks follow.
        if (!url.equals(shadowOf(view.webView).getLastLoadedUrl()))
            view.webView.loadUrl(url);
        // History is reported before the page finishes, the same order the engine uses; idling the
        // main looper then runs whatever the view posted in response.
        client.doUpdateVisitedHistory(view.webView, url, false);
        client.onPageFinished(view.webView, url);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends one single-pointer event at x 10. Down time and event time are equal, so a DOWN/UP
     * pair at the same y acts as an instant tap.
     */
    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void browsesWithOwnHistoryTitleToolbarAndFloatingButtons() {
        assertEquals(WEB + "teahouse.html", shadowOf(view.webView).getLastLoadedUrl());
        assertEquals(view.webView.getTitle(), activity.titleText.getText().toString());
        // A plain page on the same site is not intercepted, so the WebView keeps loading it
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, WEB + "class.html"));
        visit(WEB + "class.html");
        // The Jump redirect lands back on the teahouse page; after these visits the view holds two
        // back entries.
        visit(WEB + "Jump.aspx?To=teahouse.html");
        assertEquals(2, view.historyback.size());

        // A 100 px upward drag moves the floating back button without counting as a tap. The menu
        // button follows it to the same top, and the history stays at two entries.
        touch(view.goback, MotionEvent.ACTION_DOWN, 300);
        touch(view.goback, MotionEvent.ACTION_MOVE, 200);
        touch(view.goback, MotionEvent.ACTION_UP, 200);
        assertEquals(view.goback.getTop(), view.menu.getTop());
        assertEquals(2, view.historyback.size());
        // A press and release with no movement counts as a back tap and reloads the previous page.
        touch(view.goback, MotionEvent.ACTION_DOWN, 200);
        touch(view.goback, MotionEvent.ACTION_UP, 200);
        assertEquals(WEB + "teahouse.html", shadowOf(view.webView).getLastLoadedUrl());

        // Tapping the floating menu shows the toolbar. Its children are used as back (0), forward
        // (1) and reload (2). A second back with one entry left finishes the activity.
        touch(view.menu, MotionEvent.ACTION_DOWN, 200);
        touch(view.menu, MotionEvent.ACTION_UP, 200);
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        ViewGroup toolbar = (ViewGroup) view.toolbar;
        toolbar.getChildAt(1).performClick();
        assertEquals(WEB + "class.html", shadowOf(view.webView).getLastLoadedUrl());
        toolbar.getChildAt(2).performClick();
        assertEquals(1, shadowOf(view.webView).getReloadInvocations());
        toolbar.getChildAt(0).performClick();
        assertEquals(1, view.historyback.size());
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());

        // Touching the page content hides the toolbar again and brings back the floating buttons.
        touch(view.webView, MotionEvent.ACTION_DOWN, 200);
        assertEquals(View.GONE, view.toolbar.getVisibility());
        assertEquals(View.VISIBLE, view.goback.getVisibility());
    }

    @Test
    public void actionItemsLinkOpensItsGroupOnceWhoseCloseClosesTheBrowserAndTaobaoLinksOpenTheApp() {
        // The actionitems scheme is intercepted (true) and opens ActionItem group 1 as a page. The
        // start is asynchronous, hence the wait. The null on the second poll shows the group was
        // opened only once.
        assertTrue(client.shouldOverrideUrlLoading(view.webView, "actionitems:1"));
        ShadowActivity shadow = shadowOf(activity);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent opened = shadow.getNextStartedActivityForResult().intent;
        assertEquals("热卖推荐", ((ActionItem) opened.getSerializableExtra("ActionItem")).title);
        assertTrue(opened.hasExtra("ModulePage"));
        assertNull(shadow.getNextStartedActivityForResult());
        // A result code of 1 from the group page closes the browser too.
        shadow.receiveResult(opened, 1, null);
        assertTrue(activity.isFinishing());

        // The package manager is taught to resolve this redirect link to an installed app. The
        // client then returns false but still starts an intent aimed at that app's package.
        String taobao = "http://redirect.simba.taobao.com/rd?id=1";
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.taobao.taobao";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(taobao)), app);
        assertFalse(client.shouldOverrideUrlLoading(view.webView, taobao));
        assertEquals("com.taobao.taobao", shadow.getNextStartedActivity().getPackage());
    }

    @Test
    public void downloadsAskUploadsAnswerAlertsShowAndVisitsAreRecorded() {
        // Each poll streams a fresh copy of the request log, which can grow while the page is
        // open. The visit is recorded as a VisitRecord request carrying the page URL, encoded with
        // Uri.encode.
        Wait.until(() -> new java.util.ArrayList<>(server.requests).stream().anyMatch(r -> r.startsWith("/web/VisitRecord.aspx?Url=" + Uri.encode(WEB + "teahouse.html"))));

        String file = WEB + "files/price.txt";
        // A download is confirmed through a dialog first. Its positive button starts an intent
        // whose data is the file URL.
        shadowOf(view.webView).getDownloadListener().onDownloadStart(file, "", "attachment", "application/octet-stream", 30);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("要下载这个文件吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(file, shadowOf(activity).getNextStartedActivity().getDataString());

        // A one-slot array lets the lambda store what the chooser returns. The chooser is started
        // with request code 1, and the data URI of an OK result becomes element 0.
        Uri[][] picked = new Uri[1][];
        view.webView.getWebChromeClient().onShowFileChooser(view.webView, value -> picked[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Uri photo = Uri.parse("content://files/2");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);

        // The alert text becomes the dialog message, and the negative button dismisses it.
        view.webView.getWebChromeClient().onJsAlert(view.webView, "", "已报名，周六见", new JsResult(null));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已报名，周六见", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());
    }

    @Test
    public void pageThatFailsToLoadShowsTheError() {
        // A load error shows a dialog with the engine's description appended to a fixed prefix.
        client.onReceivedError(view.webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1/none.html");
        ShadowLooper.idleMainLooper();
        assertEquals("网页打开失败：net::ERR_CONNECTION_REFUSED", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
