/*
 * Keeps a paged gallery's page indicator in step with its selection. It also records in the page's
 * at-first flags whether the first item is selected, in the slot given by the holder's index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client91940.component.ModulePageLayout;

/**
 * 内容项的选择监听器
 *
 */

public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener
{
	private PagedGalleryView holder;
	private ModulePageLayout layout;
	
    public GallerySelectionListener(ModulePageLayout layout, PagedGalleryView x) {
        this.layout = layout;
        holder = x;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Moves the indicator to the newly selected position before the flag is updated.
		holder.setPage(position);
    	
    	if(position == 0)
    		ModulePageLayout.getAtFirstFlags(layout).set(holder.index, true);
    	else
    		ModulePageLayout.getAtFirstFlags(layout).set(holder.index, false);
    }

    public final void onNothingSelected(AdapterView<?> parent) {}
}
