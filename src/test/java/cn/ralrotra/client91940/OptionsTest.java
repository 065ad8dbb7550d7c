/*
 * Covers the options screens reached from the home page's slide menu: the options list and what
 * each row opens, the update check, the notification settings that restart CheckNewService, and
 * shop logout against the local AppServer. openOptions builds main, waits for its page, opens the
 * menu, clicks the row with the options label and builds OptionListActivity from the intent main
 * started for a result. row builds an unattached view for a position, and shopLogout sets the
 * login flags and confirms the logout prompt, returning the screen so each test checks its own
 * outcome.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import server.AppServer;
import unnamed.ProductListLauncher;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    /** Opens the options from the slide menu's options entry on the home page. */
    private static OptionListActivity openOptions() {
        main home = Robolectric.buildActivity(main.class).setup().get();
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        // The menu is opened before its list is read; the list is expected as the menu bar's
        // second child.
        home.menuBar.toggleMenu();
        ListView menu = (ListView) home.menuBar.getChildAt(1);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            // Every row is built and checked rather than stopping at the first match, so two rows
            // with this title would both be clicked.
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals("设置"))
                row.performClick();
        }
        // Options is expected to be started for a result; that intent is reused to build the real
        // screen.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    private static View row(OptionListActivity screen, int position) {
        return screen.listView.getAdapter().getView(position, null, screen.listView);
    }

    @Test
    public void optionsListOpensSettingsAndAccount() {
        OptionListActivity screen = openOptions();
        // Later tests click rows by position, so this order fixes which row each of them presses.
        String[] titles = { "消息提醒设置", "检查更新", "账户管理", "退出商城登录" };
        assertEquals(titles.length, screen.listView.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], ((TextView) row(screen, i).findViewById(R.id.optionitem_tvtitle)).getText().toString());
        row(screen, 0).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row(screen, 2).performClick();
        // Account management asks for confirmation first; the account screen must then open with
        // isExtends set.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent account = shadowOf(screen).getNextStartedActivity();
        assertEquals(ManageAccountActivity.class.getName(), account.getComponent().getClassName());
        assertTrue(account.getBooleanExtra("isExtends", false));
    }

    @Test
    public void updateCheckShowsNewerVersionAndDownloads() {
        OptionListActivity screen = openOptions();
        row(screen, 1).performClick();
        // While the check runs, the progress dialog is the latest dialog; once another dialog
        // replaces it the result has arrived, and the progress dialog must be closed.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != OptionListActivity.getProgressDialog(screen));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，当前版本：1.0\n最新版本：1.2.0\n更新时间：2026-12-01", shadowOf(dialog).getMessage().toString());
        assertFalse(OptionListActivity.getProgressDialog(screen).isShowing());
        // Accepting starts an ACTION_VIEW intent for the download address the server reported.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8940/download/client91940.apk", download.getDataString());
    }

    @Test
    public void notificationSettingsStopStartAndRestartChecker() {
        LocalSettingsActivity screen = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        // Idling runs work posted while the preference screen was built, before the clicks below.
        ShadowLooper.idleMainLooper();
        ListView list = screen.getListView();
        // Position 0 toggles background notification: the first click turns it off and stops the
        // checker, the second turns it back on and starts it.
        list.performItemClick(null, 0, 0);
        assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals("已关闭后台消息提醒", screen.findPreference("bgnotification").getSummary().toString());
        list.performItemClick(null, 0, 0);
        assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        // Position 4 opens the interval list; picking its first entry stores 1800000 and shows its
        // label as the summary, and the change stops the checker and then starts it again.
        list.performItemClick(null, 4, 4);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        choose.getListView().performItemClick(null, 0, 0);
        choose.dismiss(); // the dismiss ListPreference posts to the dialog's unattached view
        ShadowLooper.idleMainLooper();
        assertEquals("1800000", screen.getSharedPreferences("cn.ralrotra.client91940_preferences", 0).getString("interval", null));
        assertEquals("30分钟", ((ListPreference) screen.findPreference("interval")).getSummary().toString());
        assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }

    private static OptionListActivity shopLogout(String key) {
        // Both static flags are set before the screen opens, so the logout row has a session to
        // end.
        MyApplication.loggedIn = true;
        MyApplication.weShopUserKey = key;
        OptionListActivity screen = openOptions();
        row(screen, 3).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出商城登录吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return screen;
    }

    @Test
    public void shopLogoutEndsKeyAndReturns10099() {
        OptionListActivity screen = shopLogout(server.options.issueShopKey("1"));
        // A valid key ends with the screen finishing with result 10099, the loggedIn flag cleared
        // and a success toast.
        Wait.until(screen::isFinishing);
        assertEquals(10099, shadowOf(screen).getResultCode());
        assertFalse(MyApplication.loggedIn);
        assertEquals("已退出商城登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopLogoutWithUnknownKeyToastsFailure() {
        // A key the server does not know leaves the flag and the screen as they were and only
        // shows the failure toast.
        OptionListActivity screen = shopLogout("ended");
        Wait.until(() -> "退出商城登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(MyApplication.loggedIn);
    }

    @Test
    public void shopLogoutWithoutNetworkToastsFailure() {
        // The default selector is saved so the finally block can restore it; other tests in the
        // same JVM would otherwise inherit the failing one.
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() { // the logout request finds no network
            public List<Proxy> select(URI uri) {
                // Only the logout request fails, with a ConnectException wrapped in
                // UncheckedIOException, so loading the home page and options still reaches the
                // server.
                if (uri.getPath().contains("WsUserLogout"))
                    throw new UncheckedIOException(new ConnectException("Network is unreachable"));
                return network.select(uri);
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            OptionListActivity screen = shopLogout(server.options.issueShopKey("1"));
            Wait.until(() -> "退出商城登录失败".equals(ShadowToast.getTextOfLatestToast()));
            // On this failure the progress dialog must be closed and the screen stays open.
            assertFalse(OptionListActivity.getProgressDialog(screen).isShowing());
            assertFalse(screen.isFinishing());
        } finally {
            ProxySelector.setDefault(network);
        }
    }
}
