/*
 * A marker overlay whose indexes match the items list, so a tap on marker i reads items.get(i).
 * One popup view, fetched from CListMapView, is shared by all markers. Each tap retitles it, gives
 * it a new click listener and moves it to the tapped marker's point.
 */
package unnamed;

import java.util.ArrayList;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client91940.MapCardActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * The list's places as markers. A tapped marker shows the popup above it with the place's title;
 * tapping the popup opens the place's card.
 */
public class MapOverlay extends ItemizedOverlay<OverlayItem> {
    private final CListMapView view;
    private final ArrayList<ListItem> items;
    private final MapView mapView;

    public MapOverlay(CListMapView view, Drawable marker, ArrayList<ListItem> items, MapView mapView) {
        super(marker, mapView);
        this.view = view;
        this.items = items;
        this.mapView = mapView;
    }

    @Override
    protected boolean onTap(int index) {
        final ListItem item = items.get(index);
        View popup = CListMapView.getPopupView();
        ((TextView) popup.findViewById(R.id.map_popup_title)).setText(item.title);
        popup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CListMapView.getActivity(view).startActivity(
                        new Intent(CListMapView.getActivity(view), MapCardActivity.class).putExtra("MapCard", item.detail.card));
            }
        });
        // -2 sizes the popup to its content; the point comes from the overlay item, not from the
        // row's position fields.
        mapView.updateViewLayout(popup, new MapView.LayoutParams(-2, -2, getItem(index).getPoint(), 81));
        popup.setVisibility(View.VISIBLE);
        // Returning true marks the tap as handled.
        return true;
    }
}
