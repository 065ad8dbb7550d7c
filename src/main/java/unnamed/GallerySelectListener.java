/*
 * Records in the page's at-first flags whether the gallery's selection sits on its first item,
 * using the gallery's index as the slot.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client91940.component.ModulePageLayout;

/**
 * GallerySelectListener.java
 *
 */

final class GallerySelectListener implements android.widget.AdapterView.OnItemSelectedListener {

    private GalleryView gallery;

    GallerySelectListener(GalleryView galleryView, ModulePageLayout pageLayout) {
        gallery = galleryView;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view,
                                      int position, long l) {
    	
    	// Position 0 sets the flag true and any other position sets it false, so the flag tracks
    	// only the latest selection.
    	if(position == 0)
            ModulePageLayout.getAtFirstFlags(gallery.layout).set(gallery.index, true);
        else
            ModulePageLayout.getAtFirstFlags(gallery.layout).set(gallery.index, false);
    	
    }

    public final void onNothingSelected(AdapterView<?> adapterview) {}
}
