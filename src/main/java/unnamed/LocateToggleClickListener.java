/*
 * Handles the locate button by posting a LocationToggleTask to the map view's handler instead of
 * toggling directly.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CListMapView;

public final class LocateToggleClickListener
    implements android.view.View.OnClickListener
{

    public LocateToggleClickListener(CListMapView clistmapview)
    {
        view = clistmapview;
    }

    public final void onClick(View v)
    {
        CListMapView.getHandlerView(view).post(new LocationToggleTask(this));
    }

    final CListMapView view;
}
