/*
 * Checks the client's background notification paths under Robolectric: the boot receiver starting
 * or stopping CheckNewService, the service's alarm polling the server for new items, the push
 * service turning server messages into notifications, and AlarmAlert acting on the user's choice.
 * Setup starts AppServer, writes the settings preferences (enabled, with an hour window covering
 * the whole day), turns on background data and keeps the notification manager's shadow for
 * assertions. Helpers store a login, fire the checker's first scheduled alarm, and open an
 * AlarmAlert with a given ZhuiType and ZhuiID.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import cn.ralrotra.push.TuisongService;
import server.AppServer;
import unnamed.UrlHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private AppServer server;
    private Application app;
    private SharedPreferences prefs;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("cn.ralrotra.client91940_preferences", Context.MODE_PRIVATE);
        // Start 0 and end 23 keep every hour inside the window, so only the window test below
        // narrows it.
        prefs.edit().putBoolean("bgnotification", true).putString("starttime", "0").putString("endtime", "23").commit();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        UrlHelper.loginString = "user1";
    }

    private void login(String loginString) {
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", loginString).commit();
    }

    /** Sends BOOT_COMPLETED to the manifest's BootReceiver with a stored login. */
    private void boot(String loginString) {
        login(loginString);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // caller inspects started services.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bootStartsTheCheckerOnlyWhenSignedIn() {
        // Cleared first, so the later check proves that boot copied the stored login into
        // UrlHelper.
        UrlHelper.loginString = "";
        boot("user1");
        Intent checker = shadowOf(app).getNextStartedService();
        // The started intent must resolve to CheckNewService while CHECK_TYPE is http; the
        // resource is asserted so a change to it shows up here.
        assertEquals("http", app.getString(R.string.CHECK_TYPE));
        assertEquals(CheckNewService.class.getName(), app.getPackageManager().resolveService(checker, 0).serviceInfo.name);
        assertEquals("user1", UrlHelper.loginString);

        boot(new String("")); // read back from the preferences file, not the literal
        // With an empty stored login no service starts, and the checker is stopped instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Starts CheckNewService with the given interval and fires its alarm once. */
    private ShadowAlarmManager.ScheduledAlarm fireAlarm(String interval) throws Exception {
        // The interval is written before the service is created, so the alarm it schedules uses
        // it; only the first scheduled alarm is fired, and idling lets the work it posts run.
        prefs.edit().putString("interval", interval).commit();
        Robolectric.buildService(CheckNewService.class).create();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        return alarm;
    }

    @Test
    public void alarmPostsOneNotificationPerNewItem() throws Exception {
        long first = server.push.add("新茶上市", 2, 1);
        long second = server.push.add("春茶冲泡指南已更新", 1, 1);
        // lastid sits just below the first item so both items count as new; after the check it
        // must have moved on to the newer id.
        prefs.edit().putLong("lastid", first - 1).commit();
        ShadowAlarmManager.ScheduledAlarm alarm = fireAlarm("3600000");
        assertEquals(3600000, alarm.interval);
        // Notifications are keyed by item id cast to int, so each item's notification is looked up
        // by its id.
        Wait.until(() -> notifications.getNotification((int) second) != null);
        Notification notification = notifications.getNotification((int) first);
        assertEquals("新茶上市", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's saved intent opens AlarmAlert carrying the item id as NewLastID.
        Intent alert = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmAlert.class.getName(), alert.getComponent().getClassName());
        assertEquals(first, alert.getLongExtra("NewLastID", 0));
        assertEquals(second, prefs.getLong("lastid", 0));
    }

    private long checks() {
        // Counts the check requests the server logged, so a test can tell whether the checker
        // asked at all.
        return server.requests.stream().filter(r -> r.startsWith("/utility/CheckNew.aspx")).count();
    }

    @Test
    public void outsideTheHourWindowNothingIsPosted() throws Exception {
        // Start and end both set to the next hour, wrapping 23 to 0, exclude the current one: at
        // 14 the window is 15 to 15.
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        String other = String.valueOf((hour + 1) % 24);
        prefs.edit().putString("starttime", other).putString("endtime", other).putLong("lastid", 0).commit();
        long before = checks();
        fireAlarm("60000");
        // A fixed pause gives a background check time to run, since here the assertion is that
        // nothing happens and there is no event to wait for.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(0, notifications.size());
        // No check request reached the server either, so the hour window stops the poll before any
        // request is sent.
        assertEquals(before, checks());
    }

    @Test
    public void pushMessageBecomesAVibratingNotification() {
        prefs.edit().putBoolean("vibrate", true).commit();
        // The count is taken first so the wait below passes only after this service has connected,
        // which must happen before the message is added.
        int before = server.push.connected();
        ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create();
        Wait.until(() -> server.push.connected() > before);
        long id = server.push.add("紫砂茶壶限时特价", 2, 4);
        Wait.until(() -> notifications.getNotification((int) id) != null);
        Notification notification = notifications.getNotification((int) id);
        // With vibrate on, defaults must be DEFAULT_ALL, and the content intent carries the ZhuiID
        // 4 passed as add's last argument.
        assertEquals(Notification.DEFAULT_ALL, notification.defaults);
        assertEquals(4, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("ZhuiID", 0));
        service.destroy();
    }

    private AlarmAlert openAlert(int zhuiType, int zhuiId) {
        // NewLastID and NewContent are fixed, so every opened alert must show NewContent as its
        // message.
        Intent intent = new Intent(app, AlarmAlert.class).putExtra("NewLastID", 7L).putExtra("NewContent", "新茶上市")
                .putExtra("ZhuiType", zhuiType).putExtra("ZhuiID", zhuiId);
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, intent).setup().get();
        assertEquals("新茶上市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        return alert;
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void alertOpensTheContentOrCloses() {
        // ZhuiType 2 opens a BaseActivity with HtmlPageInfo, started asynchronously; type 9 falls
        // back to main; the negative button only finishes the alert.
        AlarmAlert alert = openAlert(2, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        Wait.until(() -> shadowOf(alert).peekNextStartedActivity() != null);
        Intent page = shadowOf(alert).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.hasExtra("HtmlPageInfo"));

        AlarmAlert other = openAlert(9, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        AlarmAlert closed = openAlert(1, 1);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(closed.isFinishing());
    }
}
