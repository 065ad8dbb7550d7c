/*
 * Supplies image views for a gallery from the view's gallery items, sized to the view's image
 * width and height. On each bind it loads the item's image URL through the activity's image
 * loader, with the activity's default image. It also attaches a listener that reloads the view
 * with that item's parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {
	final CListGalleryView view;
	
	ArrayList items;

	private BaseActivity activity;

	public GalleryAdapter(CListGalleryView view , BaseActivity activity) {
		this.view=view;
		// Read once at construction; the adapter keeps this list reference.
		items =CListGalleryView.getGalleryItems(view);
		this.activity = activity;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			// A null item with no view to recycle yields a null view.
			if ((GalleryItem) items.get(position) == null) {
				return null;
			}
			imageView = new ImageView(this.activity);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					CListGalleryView.getImageWidth(view),CListGalleryView.getImageHeight(view)));
			imageView.setAdjustViewBounds(false);
			// CENTER scaling with fixed bounds shows the image at its own size inside the cell,
			// without stretching it.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		GalleryItem item = (GalleryItem) items.get(position);
		activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity,
				item.imageUrl, CListGalleryView.getImageWidth(view),CListGalleryView.getImageHeight(view)),
				imageView, this.activity.defaultImage, CListGalleryView.getImageWidth(view),
				CListGalleryView.getImageHeight(view), null,0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new GalleryItemClickListener(this, item));
		return imageView;
	}
}
