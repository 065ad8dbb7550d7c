/*
 * Moves a paged gallery one item every three seconds while the hosting activity is alive, and
 * reverses at either end through the holder's forward flag. Each tick also clears the holder's
 * touching flag.
 */
package unnamed;

import cn.ralrotra.client91940.component.ModulePageLayout;

import java.util.ArrayList;

/**
 * 翻页内容项焦点改变 Runnable 对象
 * GalleryTimerTask.java
 *
 */

public final class GalleryTimerTask implements Runnable
{

	private PagedGalleryView holder;
	private ModulePageLayout layout;
	
	private ArrayList items;
	
	public GalleryTimerTask(ModulePageLayout pageLayout, PagedGalleryView galleryView, ArrayList list) {
		layout = pageLayout;
		holder = galleryView;
		items = list;
	}

	@Override
    public final void run() {
		// Runs until the screen is destroyed or the thread is interrupted.
		while(!ModulePageLayout.getActivity(layout).isDestroyed()) {
				try {
					Thread.sleep(3000L);  // 线程休眠 3s
				} catch(InterruptedException e) {
					return;
				}
			
			ModulePageLayout.getTouchingFlags(layout).set(holder.index, false);
			
			// The position is read before the move, so the turn is decided on the old position.
			// With 5 items and forward cleared, a gallery at position 4 still calls moveNext, and
			// then the flag flips.
			int i = holder.gallery.getSelectedItemPosition();
			
			if(holder.forward) {
				// 向前一项滚动，到达第一项后换向
				holder.gallery.movePrevious();

				if(i <= 0)
					holder.forward = !holder.forward;
			} else {
				// 向后一项滚动，到达最后一项后换向
				holder.gallery.moveNext();
				if(i >= items.size() - 1)
					holder.forward = !holder.forward;
			}
		}
	}
}
