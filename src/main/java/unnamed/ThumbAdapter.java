/*
 * Supplies square thumbnails for the detail page's thumbnail gallery from a list of PicInfo. Each
 * position builds a new ImageView an eighth of the screen wide and tall, and binds a
 * ThumbClickListener that opens the personal page for that picture's uid.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client91940.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ThumbAdapter extends BaseAdapter
{
    final WeShopDetailPageView page;
    private ArrayList<PicInfo> items;

    public ThumbAdapter(WeShopDetailPageView paramWeShopDetailPageView, ArrayList<PicInfo> localArrayList)
    {
        page = paramWeShopDetailPageView;
        this.items = localArrayList;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        PicInfo localPicInfo = (PicInfo)this.items.get(paramInt);
        View localView = paramView;
        // A null entry returns the recycled view unchanged; otherwise a new view is built each
        // time.
        if (localPicInfo != null)
        {
            ImageView localImageView = new ImageView(WeShopDetailPageView.getActivity(this.page));
            // Both sides are screenWidth / 8, e.g. a 1080-pixel screen gives 135-pixel thumbnails.
            localImageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(page).screenWidth / 8, WeShopDetailPageView.getActivity(page).screenWidth / 8));
            WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.page), localPicInfo.url, localImageView, WeShopDetailPageView.getThumbGallery(this.page).getWidth() / 8, WeShopDetailPageView.getThumbGallery(this.page).getWidth() / 8, null, 0);
            localImageView.setOnClickListener(new ThumbClickListener(this, localPicInfo));
            localView = localImageView;
        }
        return localView;
    }
}
