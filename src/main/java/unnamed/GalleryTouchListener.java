/*
 * Marks a gallery's slot in the page's touching flags true while a finger is down or moving, and
 * false on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.component.ModulePageLayout;

/**
 * GalleryTouchListener.java
 *
 */

final class GalleryTouchListener implements View.OnTouchListener
{
    private GalleryView gallery;

    GalleryTouchListener(GalleryView galleryView, ModulePageLayout pageLayout) {
        gallery = galleryView;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
    	
		// Actions other than down, move and up, such as cancel, leave the flag unchanged.
		if(motionevent.getAction() == MotionEvent.ACTION_DOWN || motionevent.getAction() == MotionEvent.ACTION_MOVE)
            ModulePageLayout.getTouchingFlags(gallery.layout).set(gallery.index, true);
    	else if(motionevent.getAction() == MotionEvent.ACTION_UP)
            ModulePageLayout.getTouchingFlags(gallery.layout).set(gallery.index, false);
    	// Returning false leaves the event unconsumed, so the gallery still does its own
    	// scrolling.
    	return false;
    }
}
