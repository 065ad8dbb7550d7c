package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu Map SDK 2.x "my location" overlay: a dot at the data's position, and
 * the compass switch.
 */
public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void enableCompass() {
        // Only a flag here; the SDK's overlay shows a compass on the map while it is on.
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }

    public boolean isCompassEnable() {
        return compass;
    }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        if (data == null)
            return;
        Point at = mapView.pixelOf(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff1e88e5);
        canvas.drawCircle(at.x, at.y, 8, paint);
    }
}
