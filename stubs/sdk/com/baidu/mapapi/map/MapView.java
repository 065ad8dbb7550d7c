package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu Map SDK 2.x map view. It has no map tiles: it draws a plain ground with
 * its overlays on it, places child views given a point at that point (bottom centre), and passes
 * taps to the overlays. Degrees map to pixels linearly: 256 * 2^zoom pixels for 360 degrees.
 */
public class MapView extends FrameLayout {
    int zoom = 12;
    GeoPoint center = new GeoPoint(39915000, 116404000);
    boolean clickable;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private ZoomControls zoomControls;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void setBuiltInZoomControls(boolean on) {
        if (on && zoomControls == null) {
            zoomControls = new ZoomControls(getContext());
            zoomControls.setOnZoomInClickListener(new OnClickListener() {
                public void onClick(View v) {
                    controller.setZoom(zoom + 1);
                }
            });
            zoomControls.setOnZoomOutClickListener(new OnClickListener() {
                public void onClick(View v) {
                    controller.setZoom(zoom - 1);
                }
            });
            addView(zoomControls, new FrameLayout.LayoutParams(-2, -2, Gravity.RIGHT | Gravity.BOTTOM));
        }
        if (zoomControls != null)
            zoomControls.setVisibility(on ? VISIBLE : GONE);
    }

    /**
     * Empty here, where the SDK's view pauses and resumes its map drawing along with the activity.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle state) {
        state.putInt("map_zoom", zoom);
        state.putInt("map_lat", center.getLatitudeE6());
        state.putInt("map_lon", center.getLongitudeE6());
    }

    public void onRestoreInstanceState(Bundle state) {
        if (!state.containsKey("map_zoom"))
            return;
        zoom = state.getInt("map_zoom");
        center = new GeoPoint(state.getInt("map_lat"), state.getInt("map_lon"));
        refresh();
    }

    /** Where a point is drawn in this view. */
    Point pixelOf(GeoPoint point) {
        // Latitude is scaled linearly here, unlike the SDK's Mercator map, so away from the centre
        // a point lands on other pixels than the real map gives.
        double perMicroDegree = 256 * Math.pow(2, zoom) / 360 / 1e6;
        return new Point(getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - center.getLongitudeE6()) * perMicroDegree),
                getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - center.getLatitudeE6()) * perMicroDegree));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xffe6ecd9);
        for (Overlay overlay : overlays)
            overlay.draw(canvas, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags and pinches neither pan nor zoom this map as they do the SDK's; with clicks on,
        // only a lifted finger reaches the overlays, last added first.
        if (!clickable)
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP)
            for (int i = overlays.size() - 1; i >= 0; i--)
                if (overlays.get(i).tap((int) event.getX(), (int) event.getY(), this))
                    break;
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams) || ((LayoutParams) child.getLayoutParams()).point == null)
                continue;
            Point at = pixelOf(((LayoutParams) child.getLayoutParams()).point);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(at.x - w / 2, at.y - h, at.x - w / 2 + w, at.y);
        }
    }

    /** A child's place: at a map point when one is given, else by the alignment (a Gravity). */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public GeoPoint point;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height, alignment);
            this.point = point;
        }
    }
}
