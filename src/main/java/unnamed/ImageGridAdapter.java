/*
 * Shows the grid view's list items as square image cells. Each cell is sized by the grid's image
 * size, filled through the activity's image loader and given a click listener for its item. A
 * passed-in view is reused as it is; only a null one leads to a new MyGridImageView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.MyGridImageView;
import cn.ralrotra.client91940.view.CListGridView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter
{
    BaseActivity activity;
    ArrayList items;
    
    public ImageGridAdapter(CListGridView view, BaseActivity activity)
    {
        super();
        gridView = view;
        items = CListGridView.getListItems(view);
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
        MyGridImageView mygridimageview = null;
        ListItem listitem = (ListItem)items.get(i);
        if(view == null)
        {
            // When there is no view to reuse and the item is null, the adapter returns null to the
            // grid.
            if(listitem == null)
                return mygridimageview;
            mygridimageview = new MyGridImageView(activity, true);
            mygridimageview.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)));
            mygridimageview.setAdjustViewBounds(false);
        } else
        {
            mygridimageview = (MyGridImageView)view;
        }
        // The same size goes in as both width and height, for the URL and for the loader's target
        // size, which matches the square layout params.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, listitem.imageUrl, CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)), mygridimageview, activity.defaultImage, CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView), null, 0);
        mygridimageview.setClickable(true);
        // A new listener is set on every bind and replaces the one from the view's previous
        // position.
        mygridimageview.setOnClickListener(new ImageClickListener(this, listitem));
        return mygridimageview;
    }

    private CListGridView gridView;
}
