/*
 * Drives the side menu and page gestures of main against the local AppServer. The menu button or a
 * rightward drag slides the page right by the menu width, and menu rows open pages, return home or
 * reload. The page springs back after being pulled past its top, back asks before exiting, and the
 * menu button's text colour changes while pressed. The slide advances only as the main looper runs
 * and the window draws, so each test calls settle after starting or ending a slide.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.component.MyScrollViewTo;
import cn.ralrotra.client91940.view.BaseMenuBar;
import cn.ralrotra.client91940.view.ModulePageView;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private main home;

    @Before
    public void openHome() throws Exception {
        // The server handle is not kept, because these tests only check views and started intents.
        AppServer.start();
        home = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
    }

    private View menuButton() {
        // The menu button is the first child of the header's content view.
        return ((android.view.ViewGroup) home.header.contentView).getChildAt(0);
    }

    /** Lets the slide animation and the page's steps run to their end. */
    private void settle() {
        // Twenty rounds of 50 ms give one second of main-looper time. Each round draws the decor
        // view into a 10 by 10 bitmap so steps driven by drawing also run, and then the test waits
        // until BaseActivity reports no movement.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            home.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
        }
        Wait.until(() -> !BaseActivity.isMoving(home));
    }

    private View menuRow(String title) {
        // The menu list is the second child of menuBar. Rows are built fresh from the adapter and
        // matched by the text of R.id.text; a missing title fails with that title as the message.
        ListView list = (ListView) home.menuBar.getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.text)).getText().toString()))
                return row;
        }
        throw new AssertionError(title);
    }

    @Test
    public void menuShowsServerItemsAndTapOpensPage() {
        menuButton().performClick();
        settle();
        assertTrue(BaseMenuBar.isMenuShown(home.menuBar));
        // While the menu is shown, the header's parent is shifted right by exactly menuWidth.
        assertEquals(home.menuBar.menuWidth, (int) ((View) home.header.getParent()).getTranslationX());
        ListView list = (ListView) home.menuBar.getChildAt(1);
        assertEquals(7, list.getAdapter().getCount());
        // The tapped row starts the page with its ActionParam. After settling, the menu closes and
        // the shift returns to 0.
        menuRow("热卖推荐").performClick();
        Wait.until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        assertEquals("PageID=hot", shadowOf(home).getNextStartedActivityForResult().intent.getStringExtra("ActionParam"));
        settle();
        assertFalse(BaseMenuBar.isMenuShown(home.menuBar));
        assertEquals(0, (int) ((View) home.header.getParent()).getTranslationX());
    }

    @Test
    public void homeEntryReturnsToMainAndReloadEntryReloads() {
        menuButton().performClick();
        settle();
        menuRow("首页").performClick();
        Intent toMain = shadowOf(home).getNextStartedActivity();
        // The home entry returns to main with exactly the CLEAR_TOP and SINGLE_TOP flags and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, toMain.getFlags());
        settle();
        menuButton().performClick();
        settle();
        menuRow("刷新").performClick();
        // Reload empties mainLayout at once, and the page is attached again when the fetch
        // completes.
        assertEquals(0, home.mainLayout.getChildCount());
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
    }

    @Test
    public void rightwardDragSlidesPageAndTapClosesIt() {
        long t = SystemClock.uptimeMillis();
        // A 100 px rightward drag with a 2 px vertical drift within 60 ms opens the menu. A tap at
        // x 300 on the slid page closes it.
        home.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
        home.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 302, 0));
        home.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 302, 0));
        settle();
        assertTrue(BaseMenuBar.isMenuShown(home.menuBar));
        t = SystemClock.uptimeMillis();
        home.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        home.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 300, 0));
        settle();
        assertFalse(BaseMenuBar.isMenuShown(home.menuBar));
    }

    @Test
    public void pagePulledPastTopSpringsBack() {
        // The scroll view is the first child of the ModulePageView.
        MyScrollViewTo scroll = (MyScrollViewTo) ((ModulePageView) home.mainLayout.getChildAt(0)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Five moves of 40 px each pull the page 200 px down past its top, which shows as a
        // negative scrollY.
        for (int i = 1; i <= 5; i++)
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + i * 40, 0));
        int pulled = scroll.getScrollY();
        assertTrue(pulled < 0);
        // The page goes back in steps, so it passes points between where it was let go and the top.
        List<Integer> steps = new ArrayList<>();
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> steps.add(y));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 300, 0));
        // One second of looper time lets the spring-back reach the top.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(steps.toString(), steps.stream().anyMatch(y -> y > pulled && y < 0));
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void backOnHomeAsksThenExits() {
        // Back on the home page asks for confirmation, and only the positive button finishes the
        // activity.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuButtonHighlightsWhilePressed() {
        View button = menuButton();
        // The label is found by its tag. It takes the pressed colour on DOWN and returns to the
        // normal colour on UP.
        TextView label = (TextView) button.findViewWithTag("mText");
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(home.getResources().getColor(R.color.button_text_pressed), label.getCurrentTextColor());
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(home.getResources().getColor(R.color.button_text), label.getCurrentTextColor());
    }
}
