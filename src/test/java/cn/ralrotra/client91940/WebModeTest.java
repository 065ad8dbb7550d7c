/*
 * Exercises the web-mode screens: HtmlModeActivity with its start ad, floating button and exit
 * dialog, and PhoneGap with its ad and plugin. The private openFromHome returns the intent the
 * home page starts for a text cell without launching it, so a test can change its extras or launch
 * it twice. launchWebMode then builds the activity and waits for its web view, and page loads are
 * checked through the shadow's last loaded URL against WEB.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.view.ModulePageView;
import server.AppServer;
import unnamed.AdInfo;
import unnamed.ModuleTextCell;

@RunWith(RobolectricTestRunner.class)
public class WebModeTest {
    /**
     * Base address of the server's web pages; every expected start page is this plus a file name.
     */
    private static final String WEB = "http://127.0.0.1:8940/web/";

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    /** Taps the home page's cell of that title and returns the screen the router starts for it. */
    private static Intent openFromHome(String title) {
        main home = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        ViewGroup page = ((ModulePageView) home.mainLayout.getChildAt(0)).pageLayout;
        // Looks two levels deep: the page's rows, then the ModuleTextCell children inside each
        // row, clicking every cell whose text matches.
        for (int i = 0; i < page.getChildCount(); i++)
            for (int j = 0; page.getChildAt(i) instanceof ViewGroup && j < ((ViewGroup) page.getChildAt(i)).getChildCount(); j++) {
                View cell = ((ViewGroup) page.getChildAt(i)).getChildAt(j);
                if (cell instanceof ModuleTextCell && ((ModuleTextCell) cell).textView.getText().toString().equals(title))
                    cell.performClick();
            }
        Wait.until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private static HtmlModeActivity launchWebMode(Intent intent) {
        HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
        // The web view may not exist when setup returns, so its creation is awaited.
        Wait.until(() -> activity.webView != null);
        return activity;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time, so the view sees a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void webModeShowsTheAdFadesItAndLoadsTheStartPage() {
        HtmlModeActivity activity = launchWebMode(openFromHome("网页版茶馆"));
        LinearLayout ad = HtmlModeActivity.getRootLayout(activity);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(((ImageView) ad.getChildAt(0)).getDrawable());
        assertEquals(WEB + "teahouse.html", shadowOf(activity.webView).getLastLoadedUrl());
        // Advancing the main looper's clock 3 seconds runs the delayed fade, after which the ad is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, ad.getVisibility());

        // Dragging the floating button moves it and leaves the toolbar hidden; a tap shows it.
        View close = HtmlModeActivity.getCloseButton(activity);
        int top = close.getTop();
        long now = SystemClock.uptimeMillis();
        // A drag from y = 100 to y = 160 must move the button down by its 60 px travel without
        // counting as a tap.
        for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 100 }, { MotionEvent.ACTION_MOVE, 160 }, { MotionEvent.ACTION_UP, 160 } })
            close.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 5, step[1], 0));
        assertEquals(top + 60, close.getTop());
        assertEquals(View.GONE, HtmlModeActivity.getToolbar(activity).getVisibility());
        tap(HtmlModeActivity.getCloseButton(activity));
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbar(activity).getVisibility());
        HtmlModeActivity.getMenuButton(activity).performClick();
        assertEquals(View.VISIBLE, HtmlModeActivity.getHomeButton(activity).getVisibility());
        // The home button asks before leaving; the negative choice keeps the activity open.
        tap(HtmlModeActivity.getHomeButton(activity));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_message), shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void phoneGapAdTapOpensItsActionThenThePageLoadsWithThePlugin() {
        PhoneGap gap = Robolectric.buildActivity(PhoneGap.class, openFromHome("茶艺课堂应用")).setup().get();
        // Both the ad and the plugin-backed web view must exist before the ad is tapped.
        Wait.until(() -> PhoneGap.isAdShown(gap) && gap.appView != null);
        assertEquals("cn.ralrotra.client91940.PhoneGapZhuiPlugin", gap.appView.pluginManager.getServiceClass("PhoneGapZhuiPlugin"));
        PhoneGap.getAdImage(gap).performClick();
        assertEquals(View.GONE, PhoneGap.getAdLayout(gap).getVisibility());
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the BaseActivity one is kept
        // once seen while other launches are passed over, and the loop also waits for the page to
        // load.
        Wait.until(() -> {
            Intent next = shadowOf(gap).getNextStartedActivity();
            if (next != null && BaseActivity.class.getName().equals(next.getComponent().getClassName()))
                started[0] = next;
            return started[0] != null && shadowOf(gap.appView).getLastLoadedUrl() != null;
        });
        // The ad's action opens BaseActivity with its parameter passed through ActionParam.
        assertEquals("PageID=new", started[0].getStringExtra("ActionParam"));
        assertEquals(WEB + "class.html", shadowOf(gap.appView).getLastLoadedUrl());
    }

    @Test
    public void phoneGapAdOfAnotherTypeIsPassedOverAndThePageLoads() {
        Intent intent = openFromHome("茶艺课堂应用");
        AdInfo ad = (AdInfo) intent.getSerializableExtra("advInfo");
        // Writing the ad back with type 2 makes the same page start with an ad of another type,
        // which must not stop the page loading.
        ad.type = 2;
        PhoneGap gap = Robolectric.buildActivity(PhoneGap.class, intent.putExtra("advInfo", ad)).setup().get();
        Wait.until(() -> gap.appView != null && shadowOf(gap.appView).getLastLoadedUrl() != null);
        assertEquals(WEB + "class.html", shadowOf(gap.appView).getLastLoadedUrl());
    }

    @Test
    public void secondLaunchInsideTheIntervalShowsNoAd() {
        Intent intent = openFromHome("网页版茶馆");
        // The first launch adds one child, the ad image, to the root layout.
        assertEquals(1, HtmlModeActivity.getRootLayout(launchWebMode(intent)).getChildCount());
        HtmlModeActivity again = launchWebMode(intent);
        // A second launch from the same intent, inside the interval, leaves the layout hidden and
        // empty but still loads the start page.
        assertEquals(View.GONE, HtmlModeActivity.getRootLayout(again).getVisibility());
        assertEquals(0, HtmlModeActivity.getRootLayout(again).getChildCount());
        assertEquals(WEB + "teahouse.html", shadowOf(again.webView).getLastLoadedUrl());
    }
}
