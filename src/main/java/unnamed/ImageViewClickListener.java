/*
 * Opens ImageViewDialogActivity from the ActionView's activity for the clicked image, passing only
 * the image item's source id as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.ImageViewDialogActivity;
import cn.ralrotra.client91940.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener {
	private ActionView view;
	
	private ImageItem imageItem;
	
	public ImageViewClickListener(ActionView view, ImageItem imageItem) {
		this.view = view;
		this.imageItem = imageItem;
	}

	public final void onClick(View v) {
		Intent it=new Intent(ActionView.getActivity(view),ImageViewDialogActivity.class);
		it.putExtra("SourceID", imageItem.sourceId);
		ActionView.getActivity(view).startActivity(it);
	}
}
