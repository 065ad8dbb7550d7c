/*
 * Passes a saved Bundle to the map view from CListMapView.getMapView so it can restore its own
 * state; the constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client91940.view.CListMapView;

public class CListMapStateRestorer {
    public CListMapStateRestorer(CListMapView clistmapview) {
    }

    public void restoreState(Bundle bundle) {
        CListMapView.getMapView().onRestoreInstanceState(bundle);
    }
}
