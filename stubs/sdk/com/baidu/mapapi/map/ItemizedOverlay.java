package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the Baidu Map SDK 2.x marker overlay: draws its marker at each item's point (the
 * marker's bounds placed at the point) and tells onTap of the item a tap hits.
 */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable marker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.marker = marker;
    }

    public void addItem(List<Item> list) {
        items.addAll(list);
    }

    public int size() {
        return items.size();
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    /** Called with the index of the tapped item; true when it was handled. */
    protected boolean onTap(int index) {
        return false;
    }

    @Override
    void draw(Canvas canvas, MapView mapView) {
        for (Item item : items) {
            Point at = mapView.pixelOf(item.getPoint());
            canvas.save();
            canvas.translate(at.x, at.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    boolean tap(int x, int y, MapView mapView) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Point at = mapView.pixelOf(items.get(i).getPoint());
            Rect bounds = new Rect(marker.getBounds());
            bounds.offset(at.x, at.y);
            if (bounds.contains(x, y))
                return onTap(i);
        }
        return false;
    }
}
