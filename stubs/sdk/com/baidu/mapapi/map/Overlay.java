package com.baidu.mapapi.map;

import android.graphics.Canvas;

/**
 * Stands in for the Baidu Map SDK 2.x overlay: something the map draws over itself.
 */
public class Overlay {
    /** Draws this overlay on the map; the base draws nothing. */
    void draw(Canvas canvas, MapView mapView) {
    }

    /** Told of a tap at a map pixel; true when it was taken. */
    boolean tap(int x, int y, MapView mapView) {
        return false;
    }
}
