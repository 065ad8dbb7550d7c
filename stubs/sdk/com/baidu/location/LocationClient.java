package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Stands in for the Baidu location SDK's client on top of Android's own GPS provider: while
 * started it passes each fix to its listeners, and requestLocation passes the last known one.
 */
public class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        public void onLocationChanged(Location location) {
            tell(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, updates, Looper.getMainLooper());
            started = true;
        } catch (RuntimeException e) {
            // no provider or no permission: nothing is located
        }
    }

    public void stop() {
        manager.removeUpdates(updates);
        started = false;
    }

    /** Passes the last known fix to the listeners; 0 when there was one, 6 when not. */
    public int requestLocation() {
        // The Baidu SDK answers 1 when not started, 2 with no listener and 6 for requests too
        // close together, then locates later; this stub checks neither, gives 6 for no known fix,
        // and tells listeners at once.
        Location last = null;
        try {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            // no permission
        }
        if (last == null)
            return 6;
        tell(last);
        return 0;
    }

    private void tell(Location location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
            listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude()));
    }
}
