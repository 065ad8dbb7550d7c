/*
 * Scrolls a gallery back and forth one item every three seconds while the hosting activity is
 * alive, and turns around at either end. The direction lives in the gallery's forward flag, which
 * this loop flips. When that flag is set the gallery moves to the previous item. Each tick also
 * clears the gallery's entry in the page's touching flags.
 */
package unnamed;

import cn.ralrotra.client91940.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 内容项焦点自动切换的 Runnable 对象
 * GalleryAutoPlayTask.java
 *
 */

public final class GalleryAutoPlayTask implements Runnable
{
	private GalleryView gallery;
	private ModulePageLayout layout;
	private ArrayList items;
	private ModuleConfig config;

	public GalleryAutoPlayTask(ModulePageLayout pageLayout, GalleryView holder, ArrayList list, ModuleConfig moduleConfig) {
        layout = pageLayout;
        gallery = holder;
        items = list;
        config = moduleConfig;
	}

	@Override
    public final void run() {
		// Every 3 seconds it moves one step, until the screen is destroyed or the thread is
		// interrupted.
		while(!ModulePageLayout.getActivity(layout).isDestroyed()) {
			try {
				Thread.sleep(3000L);
			} catch(InterruptedException interruptedexception) {
				return;
			}
			// Clears this gallery's touching flag before each step, in the slot given by its
			// index.
			ModulePageLayout.getTouchingFlags(layout).set(gallery.index, false);
			if(gallery.forward) {
				// 向前一项滚动，到达第一项后换向
				gallery.gallery.movePrevious();
				if(gallery.gallery.getSelectedItemPosition() <= 0)
					gallery.forward = !gallery.forward;
			} else {
				// 向后一项滚动，到达最后可见位置后换向
				gallery.gallery.moveNext();
				// The far end is pulled in by the column count when there is more than one column.
				// With 10 items and 3 columns the turn happens at position 6; with one column it
				// happens at 9.
				if(gallery.gallery.getSelectedItemPosition() >= items.size() - 1 - (config.columns > 1 ? config.columns : 0))
					gallery.forward = !gallery.forward;
			}
		}
	}
}
