/*
 * Exercises the shake page and the nearby-places map, reached by tapping home list rows. setUp
 * registers a shadow accelerometer and grants fine location before any page opens, so the views
 * find a sensor and may locate. shake pushes one reading to every registered listener, and tap
 * sends a down-up pair at one point. Results the app posts from other threads are awaited with
 * Wait.until.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client91940.view.CListMapView;
import cn.ralrotra.client91940.view.CShakeView;
import server.AppServer;

import com.baidu.mapapi.map.MapView;

@RunWith(RobolectricTestRunner.class)
public class ShakeMapTest {
    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        Context app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Without this the sensor manager lists no accelerometer for the shake view to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void shake() {
        // x and y are well above the 9.8 on z; the timestamp uses the clock Android uses for
        // sensor events, so the listener sees a current reading.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] { 18, 14, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    private static void tap(View view, float x, float y) {
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void shakePlaysTheSoundShowsARandomGoodsCardAndItsButtonOpensIt() {
        BaseActivity activity = Pages.openFromHome("摇一摇");
        CShakeView view = (CShakeView) activity.mainLayout.getChildAt(0);
        shake();
        // Checked straight after the event with no wait, so the sound must start while the sensor
        // callback runs.
        assertTrue(shadowOf(CShakeView.getSoundPlayer(view).soundPool).wasResourcePlayed(R.raw.shake));
        Wait.until(() -> CShakeView.getResultLayout(view).getVisibility() == View.VISIBLE);
        // The card shown is the type 11 panel, with a title and a price in the 售价：¥ form.
        assertEquals(View.VISIBLE, CShakeView.getPanelForType11(view).getVisibility());
        assertFalse(CShakeView.getCard11Title(view).getText().toString().isEmpty());
        assertTrue(CShakeView.getCard11Price(view).getText().toString().startsWith("售价：¥"));
        CShakeView.getCard11Button(view).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The card's button opens a web page for a result, carrying the page in the HtmlPageInfo
        // extra.
        assertTrue(shadowOf(activity).getNextStartedActivityForResult().intent.hasExtra("HtmlPageInfo"));
    }

    @Test
    public void aFailedShakeShowsTheErrorAlert() {
        BaseActivity activity = Pages.openFromHome("摇新品");
        CShakeView view = (CShakeView) activity.mainLayout.getChildAt(0);
        shake();
        // The alert can only appear once the shake request has come back, so both its presence and
        // its showing state are polled.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.shake_failed), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal posted by the button click run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());
        assertEquals(View.VISIBLE, CShakeView.getHintView(view).getVisibility());
        // After the alert the hint is back and the view is unlocked, ready for another shake.
        assertFalse(CShakeView.isLocked(view));
    }

    @Test
    public void mapCentresOnTheFirstPlaceAndLocateFollowsTheFix() {
        BaseActivity activity = Pages.openFromHome("附近茶馆");
        CListMapView view = (CListMapView) activity.mainLayout.getChildAt(0);
        // The getter stays null until the places arrive and are drawn.
        Wait.until(() -> CListMapView.getOverlay(view) != null);
        MapView map = CListMapView.getMapView();
        assertEquals(14, map.getZoomLevel());
        // The centre is compared in microdegrees: 30259000 is latitude 30.259, the first place.
        assertEquals(30259000, map.getMapCenter().getLatitudeE6());
        assertEquals(3, CListMapView.getOverlay(view).size());
        CListMapView.getLocateButton(view).performClick();
        Wait.until(() -> CListMapView.getCompass(view).isCompassEnable());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        // A simulated location at latitude 30.25 must move the centre to 30250000, the latitude
        // times a million.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Wait.until(() -> map.getMapCenter().getLatitudeE6() == 30250000);
        CListMapView.getLocateButton(view).performClick();
        Wait.until(() -> !CListMapView.getCompass(view).isCompassEnable());
        // A second tap toggles locating off: the compass is disabled and the location client
        // stopped.
        assertFalse(CListMapView.getLocationClient(view).isStarted());
    }

    @Test
    public void markerPopupOpensThePlaceCardWhosePhoneRowDials() {
        BaseActivity activity = Pages.openFromHome("附近茶馆");
        CListMapView view = (CListMapView) activity.mainLayout.getChildAt(0);
        Wait.until(() -> CListMapView.getOverlay(view) != null);
        MapView map = CListMapView.getMapView();
        // Tapping 3 px off the centre hits the marker of the place the map is centred on.
        tap(map, map.getWidth() / 2 + 3, map.getHeight() / 2 + 3);
        View popup = CListMapView.getPopupView();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("西湖茶馆", ((TextView) popup.findViewById(R.id.map_popup_title)).getText().toString());
        popup.performClick();
        // The popup starts the place card directly, not for a result, so getNextStartedActivity
        // finds it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
        assertEquals("西湖茶馆", card.titleText.getText().toString());
        assertEquals("0571-87000001", ((TextView) card.findViewById(R.id.map_card_phone)).getText().toString());
        // The phone row hands the number to the dialer as a tel: URI.
        card.findViewById(R.id.map_card_phone_row).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-87000001", dial.getDataString());
    }
}
