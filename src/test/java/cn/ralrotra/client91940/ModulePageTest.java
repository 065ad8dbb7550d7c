/*
 * Drives the home screen against a local AppServer under Robolectric and checks what each module
 * on the first module page does when tapped. Setup starts the server, builds main and waits until
 * its layout holds one ModulePageView, whose pageLayout every test searches. module finds a module
 * on that layout by class, tapItem simulates a grid or list tap, and opened waits for the
 * resulting start-for-result and returns its intent. Several tests then build the opened
 * BaseActivity or AlertDialogActivity from that intent to check what the next screen shows.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.ralrotra.client91940.component.AlertDialogActivity;
import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.view.ModulePageView;
import server.AppServer;
import unnamed.GalleryView;
import unnamed.GridHostView;
import unnamed.ListHostView;
import unnamed.PagedGalleryView;
import unnamed.PosterFrameView;
import unnamed.RollerView;
import unnamed.SearchBoxView;

@RunWith(RobolectricTestRunner.class)
public class ModulePageTest {
    private main home;
    private ModulePageLayout page;

    @Before
    public void openHome() throws Exception {
        // The server must run before main is built; the page loads after setup without blocking,
        // which is why the wait below is needed before reading the first child.
        AppServer.start();
        home = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        page = ((ModulePageView) home.mainLayout.getChildAt(0)).pageLayout;
    }

    /**
     * Scans children in order and returns the first instance of kind, so with two modules of the
     * same class only the earlier one is ever found; if none matches, the test fails with the
     * class's simple name as the message.
     */
    private <T extends View> T module(Class<T> kind) {
        for (int i = 0; i < page.getChildCount(); i++)
            if (kind.isInstance(page.getChildAt(i)))
                return kind.cast(page.getChildAt(i));
        throw new AssertionError(kind.getSimpleName());
    }

    /** Waits for the page the tap opened and returns its intent. */
    private Intent opened() {
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the start it polled, since a lambda cannot
        // assign a local variable; each poll consumes one recorded start, so every call sees only
        // starts that no earlier call has read.
        Wait.until(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        // Every module tap checked here is expected to start its page with this same request code.
        assertEquals(60234, started[0].requestCode);
        return started[0].intent;
    }

    private static void tapItem(AdapterView<?> view, int position) {
        // Builds a fresh, unattached item view from the adapter and passes position as both
        // position and id, which is what the item-click listener receives.
        view.performItemClick(view.getAdapter().getView(position, null, null), position, position);
    }

    @Test
    public void tappedPageOpensInPageHost() {
        // Cell 0 is expected to carry a single page action, so no InnerItem choices travel with
        // the intent, unlike cell 2 in the next test.
        tapItem(module(GridHostView.class).grid, 0);
        Intent intent = opened();
        assertEquals("PageID=new", intent.getStringExtra("ActionParam"));
        assertNull(intent.getSerializableExtra("InnerItem"));
        // The intent is handed to a real BaseActivity to confirm the page id resolves to a titled
        // page whose first module is a three-cell grid.
        BaseActivity opened = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertEquals("新品", opened.titleText.getText().toString());
        ModulePageLayout layout = ((ModulePageView) opened.mainLayout.getChildAt(0)).pageLayout;
        GridView grid = ((GridHostView) layout.getChildAt(0)).grid;
        assertEquals(3, grid.getAdapter().getCount());
        TextView title = grid.getAdapter().getView(0, null, grid).findViewById(R.id.module_title);
        assertEquals("西湖龙井绿茶", title.getText().toString());
    }

    @Test
    public void groupWithSeveralActionsPassesItsChoices() {
        tapItem(module(GridHostView.class).grid, 2);
        Intent intent = opened();
        assertEquals("PageID=news", intent.getStringExtra("ActionParam"));
        assertNotNull(intent.getSerializableExtra("InnerItem"));
    }

    @Test
    public void eachModuleKindOpensTheTappedItem() {
        ListHostView list = module(ListHostView.class);
        // Each tap is followed by opened(), which consumes that start, so every assertion sees
        // only the start its own tap caused.
        tapItem(list.list, list.list.getAdapter().getCount() - 1);
        assertEquals("PageID=hot", opened().getStringExtra("ActionParam"));
        tapItem(module(GalleryView.class).gallery, 2);
        assertEquals("PageID=hot", opened().getStringExtra("ActionParam"));
        tapItem(module(PagedGalleryView.class).gallery, 1);
        assertEquals("PageID=hot", opened().getStringExtra("ActionParam"));
        module(PosterFrameView.class).performClick();
        assertEquals("PageID=new", opened().getStringExtra("ActionParam"));
        RollerView roller = module(RollerView.class);
        // The roller has nothing to click until its back page has been filled, which happens after
        // the page loads; the item it shows may lead to either of two pages, so the assertion
        // accepts both.
        Wait.until(() -> roller.roller.backPage.getChildCount() == 1);
        roller.roller.performClick();
        assertTrue(opened().getStringExtra("ActionParam").matches("PageID=(news|hot)"));
        // The text cells sit in a row; the first one is the selected search for 绿茶.
        ViewGroup cells = (ViewGroup) page.getChildAt(7);
        cells.getChildAt(1).performClick();
        assertEquals("PageID=hot", opened().getStringExtra("ActionParam"));
        // Only the notice text is checked; this row is not tapped.
        TextView notice = (TextView) ((ViewGroup) page.getChildAt(8)).getChildAt(0);
        assertEquals("欢迎光临本店", notice.getText().toString());
    }

    /** Threads now running a gallery's auto-play or page timer. */
    private static long galleryThreads() {
        // Scans every live thread's stack for a frame in either gallery task class, so threads
        // left over from other screens are counted too, which is why the test below compares
        // against a baseline.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().matches("unnamed\\.Gallery(AutoPlay|Timer)Task"))).count();
    }

    @Test
    public void galleriesStopWhenTheirScreenIsDestroyed() {
        // The baseline comes first because galleries on the screen built in openHome, and any from
        // earlier tests, may still be running.
        long others = galleryThreads();
        ActivityController<main> screen = Robolectric.buildActivity(main.class).setup();
        // Loading the new screen must add exactly two gallery task threads, and destroying it must
        // bring the count back to the baseline.
        Wait.until(() -> screen.get().mainLayout.getChildCount() == 1 && galleryThreads() == others + 2);
        screen.pause().stop().destroy();
        Wait.until(() -> galleryThreads() == others);
    }

    @Test
    public void searchBoxOpensTitledResultsForTheTypedWord() {
        SearchBoxView search = module(SearchBoxView.class);
        // The keyword is sent URL-encoded as UTF-8, so this single character becomes the three
        // escaped bytes in the expected ActionParam.
        search.input.setText("茶");
        search.label.performClick();
        Intent intent = opened();
        assertEquals("PageID=search&Keyword=%E8%8C%B6", intent.getStringExtra("ActionParam"));
        BaseActivity results = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertEquals("搜索：茶", results.titleText.getText().toString());
        ModulePageLayout layout = ((ModulePageView) results.mainLayout.getChildAt(0)).pageLayout;
        assertEquals(4, ((ListHostView) layout.getChildAt(0)).list.getAdapter().getCount());
    }

    @Test
    public void emptySearchWordShowsTheServersMessage() {
        // With the input left empty, the server's message must reach the user as an alert; it
        // arrives after a request, hence the wait.
        module(SearchBoxView.class).label.performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请输入要搜索的关键词".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void failingPageOffersItsFollowUpAction() {
        // Cell 3 is expected to open a page the server refuses, so the client starts
        // AlertDialogActivity instead of a page host, passing the status text and a UIControl
        // value.
        tapItem(module(GridHostView.class).grid, 3);
        Intent intent = opened();
        assertEquals(AlertDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("会员专区需要登录后查看", intent.getStringExtra("Status"));
        assertEquals(7, intent.getIntExtra("UIControl", -1));
        AlertDialogActivity dialog = Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员专区需要登录后查看", shadowOf(alert).getMessage().toString());
        // The positive button must return to main with CLEAR_TOP and SINGLE_TOP, so an existing
        // main instance is reused rather than stacked; idling the main looper first lets the
        // click's posted work run.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent toMain = shadowOf(dialog).getNextStartedActivity();
        assertEquals(main.class.getName(), toMain.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, toMain.getFlags());
    }
}
