/*
 * Checks that main shows its header title, embeds the home ModulePageView fetched from the local
 * AppServer, and fetches the home page again when it receives a new intent with the RELOAD extra.
 * Request counts are compared before and after each action, so requests left by other pages in the
 * server log do not affect the results.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import cn.ralrotra.client91940.view.ModulePageView;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /**
     * Counts the home-page requests in the server log; tests only compare counts taken before and
     * after an action.
     */
    private long homeRequests() {
        return server.requests.stream().filter(r -> r.startsWith("/module/ModulePage.aspx?PageID=home")).count();
    }

    @Test
    public void mainShowsHeaderAndEmbedsHomePage() {
        long before = homeRequests();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        assertEquals("掌上商城", activity.titleText.getText().toString());
        Wait.until(() -> activity.mainLayout.getChildCount() == 1);
        ModulePageView page = (ModulePageView) activity.mainLayout.getChildAt(0);
        // The home page must have built at least nine rows from the server's module data.
        assertTrue(page.pageLayout.getChildCount() >= 9);
        assertTrue(homeRequests() > before);
    }

    @Test
    public void reloadExtraLoadsHomeAgain() {
        org.robolectric.android.controller.ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        Wait.until(() -> controller.get().mainLayout.getChildCount() == 1);
        long before = homeRequests();
        // newIntent delivers the extra to the running activity. The test passes once a new home
        // request has been made and the page is attached again as the only child.
        controller.newIntent(new Intent().putExtra("RELOAD", true));
        Wait.until(() -> homeRequests() > before && controller.get().mainLayout.getChildCount() == 1);
    }
}
