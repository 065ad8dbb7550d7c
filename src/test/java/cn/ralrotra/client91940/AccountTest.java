/*
 * Drives the account screens end to end under Robolectric against the local AppServer. Screens are
 * opened the way a page action opens them, fields are typed and submitted, and each test waits for
 * the background request to finish before it checks stored preferences, toasts and the static
 * UrlHelper.loginString. Login state lives both in the "login" preferences and in that static
 * field, so a test that logs in changes what later requests send. The password and name changes
 * are undone at the end of their own tests.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import server.AppServer;
import unnamed.ActionItem;
import unnamed.ProductListLauncher;
import unnamed.UrlHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startServer() throws Exception {
        // Each test starts the server first, because every screen here talks to it.
        AppServer.start();
    }

    /** Opens the screen an action of the given type leads to from a page. */
    private static <T extends Activity> T open(int actionType, Class<T> screen) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionItem item = new ActionItem();
        item.actionType = actionType;
        ProductListLauncher.launch(host, item, null);
        // The launcher starts the screen for a result, so the intent is read from the
        // started-for-result queue. The assert fails fast if the action type maps to another
        // screen.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen from the captured intent hands it every extra the launcher added.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static LoginActivity login(String name, String password) {
        LoginActivity screen = open(ProductListLauncher.LOGIN, LoginActivity.class);
        type(screen, R.id.login_username, name);
        type(screen, R.id.login_password, password);
        screen.findViewById(R.id.login_submit).performClick();
        return screen;
    }

    private static SharedPreferences prefs(Activity screen) {
        // Login and registration both write into the private "login" preferences, under the
        // username and loginstr keys.
        return screen.getSharedPreferences("login", 0);
    }

    private static void waitForToast(String text) {
        // Only the most recent toast is compared, so the wait passes once that exact text is the
        // last one shown.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginStoresLoginStringAndCloses() {
        LoginActivity screen = login("chayou", "123456");
        // A successful login finishes the screen with RESULT_OK. The stored loginstr must equal
        // the static login string that later requests send.
        Wait.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("chayou", prefs(screen).getString("username", null));
        assertFalse(UrlHelper.loginString.isEmpty());
        assertEquals(UrlHelper.loginString, prefs(screen).getString("loginstr", null));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity screen = login("chayou", "654321");
        // A refused login shows the server's message, keeps the screen open and stores no login
        // string.
        waitForToast("用户名或密码错误");
        assertFalse(screen.isFinishing());
        assertEquals("", prefs(screen).getString("loginstr", ""));
    }

    @Test
    public void registerCreatesAccountAndLogsIn() {
        RegActivity screen = open(ProductListLauncher.REGISTER, RegActivity.class);
        type(screen, R.id.reg_username, "xincha");
        type(screen, R.id.reg_password, "abc123");
        type(screen, R.id.reg_phone, "13900000000");
        screen.findViewById(R.id.reg_submit).performClick();
        // Registering also logs the new account in: the screen closes with RESULT_OK and stores
        // the new name and login string, just as a login does.
        Wait.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("xincha", prefs(screen).getString("username", null));
        assertEquals(UrlHelper.loginString, prefs(screen).getString("loginstr", null));
        // Logging in again with the same password succeeds, which shows the account now exists on
        // the server.
        LoginActivity again = login("xincha", "abc123");
        Wait.until(again::isFinishing);
    }

    @Test
    public void userInfoLogsOutThenOffersLogIn() {
        LoginActivity loggedIn = login("chayou", "123456");
        Wait.until(loggedIn::isFinishing);
        // The user is logged in first, so the info screen shows the name and its action button
        // offers to log out.
        UserInfoActivity screen = open(ProductListLauncher.USER_INFO, UserInfoActivity.class);
        assertEquals("用户名：chayou", ((TextView) screen.findViewById(R.id.user_info_name)).getText().toString());
        screen.findViewById(R.id.user_info_action).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录吗？", shadowOf(ask).getMessage().toString());
        // Confirming the logout dialog and idling the main looper runs the queued work. After
        // that, both the stored loginstr and the static login string are empty.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", prefs(screen).getString("loginstr", ""));
        assertEquals("", UrlHelper.loginString);
        TextView action = screen.findViewById(R.id.user_info_action);
        assertEquals("登录", action.getText().toString());
        // When logged out, the same button reads as a log-in offer and opens a different dialog.
        action.performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(ask, offer);
        // The offer's neutral button opens registration.
        offer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RegActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuAccountEntryOpensManageAccountRows() {
        main home = Robolectric.buildActivity(main.class).setup().get();
        // The home page is filled asynchronously, so the test waits until mainLayout holds its one
        // page before opening the menu.
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        home.menuBar.toggleMenu();
        // Child 1 of the menu bar is the list the toggle shows. Each row is inflated through the
        // adapter, and the row carrying the account entry text is clicked.
        ListView menu = (ListView) home.menuBar.getChildAt(1);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            android.view.View row = menu.getAdapter().getView(i, null, menu);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals("我的账户"))
                row.performClick();
        }
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        ManageAccountActivity screen = Robolectric.buildActivity(ManageAccountActivity.class, intent).setup().get();
        // Positions 0 to 3 of the manage-account list must open these screens in this order, each
        // started with isExtends set to true.
        Class<?>[] targets = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
        for (int i = 0; i < targets.length; i++) {
            screen.listView.performItemClick(null, i, i);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(targets[i].getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("isExtends", false));
        }
    }

    private static ChangePasswordActivity changePassword(String old, String next) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.change_password_old, old);
        type(screen, R.id.change_password_new, next);
        screen.findViewById(R.id.change_password_submit).performClick();
        return screen;
    }

    @Test
    public void changePasswordNeedsCurrentPassword() throws Exception {
        // The password change needs a logged-in account, so the test logs in first.
        Wait.until(login("chayou", "123456")::isFinishing);
        // A wrong current password is refused with a toast, and the screen stays open.
        ChangePasswordActivity refused = changePassword("000000", "654321");
        waitForToast("原密码错误");
        assertFalse(refused.isFinishing());
        // The test changes the password and then changes it back, so the server keeps the password
        // that other tests log in with.
        Wait.until(changePassword("123456", "654321")::isFinishing);
        waitForToast("密码已修改");
        Wait.until(changePassword("654321", "123456")::isFinishing);
        // Across all three attempts, no recorded request contains the text NewPassWord.
        assertFalse(AppServer.start().requests.stream().anyMatch(r -> r.contains("NewPassWord")));
    }

    private static ChangeUsernameActivity changeName(String password, String name) {
        ChangeUsernameActivity screen = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
        type(screen, R.id.change_username_password, password);
        type(screen, R.id.change_username_new, name);
        screen.findViewById(R.id.change_username_submit).performClick();
        return screen;
    }

    @Test
    public void changeUsernameStoresNewLogin() {
        Wait.until(login("chayou", "123456")::isFinishing);
        // The old login string is kept to show that a rename issues a new one.
        String before = UrlHelper.loginString;
        ChangeUsernameActivity screen = changeName("123456", "chayou2");
        Wait.until(screen::isFinishing);
        assertEquals("chayou2", prefs(screen).getString("username", null));
        assertNotEquals(before, UrlHelper.loginString);
        assertEquals(UrlHelper.loginString, prefs(screen).getString("loginstr", null));
        // The rename is reverted, so the name that other tests log in with still exists.
        Wait.until(changeName("123456", "chayou")::isFinishing);
    }
}
