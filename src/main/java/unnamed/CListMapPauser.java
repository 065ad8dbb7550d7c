/*
 * Pauses the shared map view returned by CListMapView.getMapView; the constructor argument is not
 * kept.
 */
package unnamed;

import cn.ralrotra.client91940.view.CListMapView;

public class CListMapPauser {
    public CListMapPauser(CListMapView clistmapview) {
    }

    public void pause() {
        CListMapView.getMapView().onPause();
    }
}
