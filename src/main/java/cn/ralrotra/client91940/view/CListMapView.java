/*
 * Shows a category's places as map markers, with a locate button that switches locating. The
 * constructor builds the map, adds the my-location overlay and the button, then calls load on a
 * new thread. load requests page 1 and posts the dialog's dismissal to the main thread. On success
 * with at least one place, it turns each place's coordinate strings into a GeoPoint in
 * microdegrees, stores the result and posts MapSetupTask. The map view and popup are static, so
 * each new instance replaces the shared map. Window visibility pauses or resumes the map, and the
 * map's state is saved and restored inside this view's Bundle.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListMapPauser;
import unnamed.CListMapStateRestorer;
import unnamed.DisplayUtil;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.LoadingDialog;
import unnamed.LocateToggleClickListener;
import unnamed.MapOverlay;
import unnamed.MapSetupTask;
import unnamed.ProductListLauncher;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A category's places (actionParam) as markers on a map centred on the first; the locate button
 * switches locating and the compass on and off. One map at a time: the map and its popup are kept
 * statically.
 */
public class CListMapView extends FrameLayout {
    /**
     * Static: each new instance overwrites it, and every accessor works on the most recently built
     * map.
     */
    private static MapView mapView;
    private static View popupView;
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog loadingDialog;
    /**
     * Filled on the worker thread before MapSetupTask is posted, in the order of the list.
     */
    private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
    private final LocationClient locationClient;
    private final MyLocationOverlay compass;
    private final ImageView locateButton;
    private ListResult listModel;
    private MapOverlay overlay;
    /**
     * Changed only through setLocating.
     */
    private boolean locating;
    private final BDLocationListener locationListener = new BDLocationListener() {
        public void onReceiveLocation(BDLocation location) {
            LocationData data = new LocationData();
            data.latitude = location.getLatitude();
            data.longitude = location.getLongitude();
            compass.setData(data);
            // The fix is converted to microdegrees, with truncation toward zero, e.g. 39.9 gives
            // 39900000.
            mapView.getController().animateTo(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
        }
    };

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        // Android saves and restores a view's state only when the view has an id.
        setId(R.id.clist_map);
        mapView = new MapView(activity);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        compass = new MyLocationOverlay(mapView);
        // The my-location overlay goes on the map before any marker overlay is set up.
        mapView.getOverlays().add(compass);
        // The location client is built with the application context, not the activity.
        locationClient = new LocationClient(activity.getApplicationContext());
        locateButton = new ImageView(activity);
        locateButton.setBackgroundResource(R.drawable.map_locate_off);
        locateButton.setOnClickListener(new LocateToggleClickListener(this));
        // The button sits in the bottom-left corner with a 12 px margin on every side.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);
        params.setMargins(12, 12, 12, 12);
        addView(locateButton, params);
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                load();
            }
        }).start();
    }

    /** Loads the places; with at least one it sets the map up, else it shows the error. */
    private void load() {
        ListResult result = null;
        try {
            // Thumbnails are requested at 80 dp, converted to pixels for this screen.
            result = ApiClient.requestPage(activity, actionItem.actionParam, "", 1, DisplayUtil.dipToPx(activity, 80), false);
        } catch (Exception e) {
            ApiClient.log("CListMapView", String.valueOf(e));
        }
        // The dismissal is posted to the main thread whatever the outcome.
        handler.post(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        });
        // An empty list counts as a failure; a null result or a successful but empty one gets the
        // generic message, and only a failed status shows the server's own message.
        if (result == null || !result.status.success || result.items.isEmpty()) {
            ProductListLauncher.showError(activity, result == null || result.status.success ? activity.getString(R.string.exception_getinfo)
                    : result.status.message, result == null ? null : result.status);
            return;
        }
        // Each coordinate string is parsed to degrees and scaled, e.g. "31.23" gives 31230000.
        for (ListItem place : result.items)
            overlayItems.add(new OverlayItem(new GeoPoint((int) (1e6 * Double.parseDouble(place.detail.position.latitude)),
                    (int) (1e6 * Double.parseDouble(place.detail.position.longitude))), place.title, place.text));
        // Stored before the setup task is posted, so the task finds it.
        listModel = result;
        handler.post(new MapSetupTask(this));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than VISIBLE pauses the map through CListMapPauser; VISIBLE resumes it.
        if (visibility != VISIBLE)
            new CListMapPauser(this).pause();
        else
            mapView.onResume();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // The view's own state is nested under "view", so the map's keys can sit in the same
        // Bundle.
        state.putParcelable("view", super.onSaveInstanceState());
        mapView.onSaveInstanceState(state);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle did not come from onSaveInstanceState above, so it goes to
        // the superclass unchanged.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        // The nested state is restored first, then the rest of the Bundle goes to
        // CListMapStateRestorer.
        super.onRestoreInstanceState(((Bundle) state).getParcelable("view"));
        new CListMapStateRestorer(this).restoreState((Bundle) state);
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static ListResult getListModel(CListMapView view) {
        return view.listModel;
    }

    public static MapController getMapController(CListMapView view) {
        // Reads the static map, not one tied to the given view.
        return mapView.getController();
    }

    public static void setOverlay(CListMapView view, MapOverlay overlay) {
        view.overlay = overlay;
    }

    public static MapOverlay getOverlay(CListMapView view) {
        return view.overlay;
    }

    /** The markers of the places, in list order. */
    public static ArrayList<OverlayItem> getOverlayItem(CListMapView view) {
        return view.overlayItems;
    }

    public static Activity getActivity(CListMapView view) {
        return view.activity;
    }

    public static Handler getHandlerView(CListMapView view) {
        return view.handler;
    }

    public static boolean isLocating(CListMapView view) {
        return view.locating;
    }

    public static void setLocating(CListMapView view, boolean locating) {
        view.locating = locating;
    }

    public static LocationClient getLocationClient(CListMapView view) {
        return view.locationClient;
    }

    /** Fixes go to the my-location overlay and centre the map there. */
    public static void prepareLocating(CListMapView view) {
        // This only registers the listener; the location client is not started here.
        view.locationClient.registerLocationListener(view.locationListener);
    }

    public static MyLocationOverlay getCompass(CListMapView view) {
        return view.compass;
    }

    public static View getLocateButton(CListMapView view) {
        return view.locateButton;
    }
}
