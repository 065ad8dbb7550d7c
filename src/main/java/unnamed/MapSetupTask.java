/*
 * Sets up the list map. It centers the map at zoom 14 on the first list item's position, enables
 * clicks and built-in zoom controls, and adds an overlay of the list items drawn with the marker
 * drawable. It then refreshes the map and adds a popup view that starts hidden.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client91940.view.CListMapView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import cn.ralrotra.client91940.R;

public final class MapSetupTask
    implements Runnable
{

    public MapSetupTask(CListMapView clistmapview)
    {
        mapView = clistmapview;
    }

    public final void run()
    {
        // GeoPoint takes coordinates in microdegrees
        GeoPoint geopoint = new GeoPoint((int)(1000000D * Double.parseDouble(((ListItem)CListMapView.getListModel(mapView).items.get(0)).detail.position.latitude)), (int)(1000000D * Double.parseDouble(((ListItem)CListMapView.getListModel(mapView).items.get(0)).detail.position.longitude)));
        CListMapView.getMapController(mapView).setZoom(14);
        CListMapView.getMapController(mapView).setCenter(geopoint);
        CListMapView.getMapController(mapView).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable drawable = mapView.getResources().getDrawable(R.drawable.map_marker);
        // Sets the marker's bounds to its intrinsic width and height before the overlay is built
        // with it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CListMapView.setOverlay(mapView, new MapOverlay(mapView, drawable, CListMapView.getListModel(mapView).items, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));
        CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItem(mapView));
        CListMapView.getMapView().refresh();
        CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(R.layout.map_popup, null));
        // The popup uses -2 (WRAP_CONTENT) for both dimensions and stays GONE until something
        // makes it visible.
        CListMapView.getMapView().addView(CListMapView.getPopupView(), new com.baidu.mapapi.map.MapView.LayoutParams(-2, -2, null, 51));
        CListMapView.getPopupView().setVisibility(View.GONE);
    }

    private CListMapView mapView;
}
