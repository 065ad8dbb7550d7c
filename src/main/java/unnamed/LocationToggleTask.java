/*
 * Flips the map view's locating flag and applies the new state. Turning on starts the location
 * client if needed, prepares locating, requests a fix, enables the compass and shows the "on"
 * icon. Turning off stops the client, disables the compass and shows the "off" icon.
 */
package unnamed;

import cn.ralrotra.client91940.view.CListMapView;
import cn.ralrotra.client91940.R;

final class LocationToggleTask
    implements Runnable
{

    LocationToggleTask(LocateToggleClickListener locatetoggleclicklistener)
    {
        owner = locatetoggleclicklistener;
    }

    public final void run()
    {
        CListMapView.setLocating(owner.view, !CListMapView.isLocating(owner.view));
        if(CListMapView.isLocating(owner.view))
        {
            // The isStarted checks keep start and stop from being called on a client that is
            // already in that state.
            if(!CListMapView.getLocationClient(owner.view).isStarted())
                CListMapView.getLocationClient(owner.view).start();
            CListMapView.prepareLocating(owner.view);
            CListMapView.getLocationClient(owner.view).requestLocation();
            CListMapView.getCompass(owner.view).enableCompass();
            CListMapView.getLocateButton(owner.view).setBackgroundResource(R.drawable.map_locate_on);
        } else
        {
            if(CListMapView.getLocationClient(owner.view).isStarted())
                CListMapView.getLocationClient(owner.view).stop();
            CListMapView.getCompass(owner.view).disableCompass();
            CListMapView.getLocateButton(owner.view).setBackgroundResource(R.drawable.map_locate_off);
        }
    }

    private LocateToggleClickListener owner;
}
