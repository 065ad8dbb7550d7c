package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu Map SDK 2.x map controller: sets the map's zoom and centre.
 */
public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public int setZoom(int zoom) {
        mapView.zoom = Math.max(3, Math.min(19, zoom));
        mapView.refresh();
        return mapView.zoom;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.refresh();
    }

    public void animateTo(GeoPoint point) {
        // Jumps at once here, where the SDK's map moves to the point with an animation.
        setCenter(point);
    }

    /** Whether the map takes taps; taps on markers reach their overlay only when it does. */
    public void enableClick(boolean enabled) {
        mapView.clickable = enabled;
    }
}
