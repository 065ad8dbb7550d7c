/*
 * Shows the grid's gallery items as fixed-size cells that draw their image centered without
 * scaling. Each cell gets an ItemClickListener that starts a load for its item. A new cell is
 * built only when there is no view to reuse. The image URL is asked for with a single size, while
 * the loader gets that size as the width and 0 as the height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.MyGridImageView;
import cn.ralrotra.client91940.view.CListGridView;

import java.util.ArrayList;

public final class ItemGridAdapter extends BaseAdapter
{
    ArrayList items;
    
    public ItemGridAdapter(CListGridView view, BaseActivity activity)
    {
        super();
        gridView = view;
        items = CListGridView.getGalleryItems(view);
        this.activity = activity;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MyGridImageView mygridimageview;
        mygridimageview = null;
        if(view == null)
        {
            GalleryItem galleryitem = (GalleryItem)items.get(i);
            // When there is no view to reuse and the item is null, the adapter returns null.
            if(galleryitem == null)
                return mygridimageview;
            mygridimageview = new MyGridImageView(activity, true);
            mygridimageview.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)));
            mygridimageview.setAdjustViewBounds(false);
            // CENTER shows the image at its own size in the middle of the cell, unlike
            // ImageGridAdapter.
            mygridimageview.setScaleType(ImageView.ScaleType.CENTER);
        } else
        {
            mygridimageview = (MyGridImageView)view;
        }
        // The item is read again here because the earlier read happens only on the new-cell path.
        GalleryItem item = (GalleryItem)items.get(i);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, CListGridView.getImageSize(gridView)), mygridimageview, activity.defaultImage, CListGridView.getImageSize(gridView), 0, null, 0);
        mygridimageview.setClickable(true);
        mygridimageview.setOnClickListener(new ItemClickListener(this, item));
        return mygridimageview;
    }

    private BaseActivity activity;
    final CListGridView gridView;
}
