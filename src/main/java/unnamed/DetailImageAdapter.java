/*
 * Supplies the full-width image rows of the shop detail page from a list of image strings. Each
 * row is inflated once and its ImageView is kept as the view tag, so recycled rows skip the lookup
 * and sizing. Every row is the screen width wide and 739/1000 of it tall, and the image is
 * requested from the activity's image loader at that same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    /**
     * Elements are cast to String and handed to ApiClient.getImageUrl, so the list must hold
     * strings.
     */
    private List items;
    private WeShopDetailPageView page;

    public DetailImageAdapter(WeShopDetailPageView paramWeShopDetailPageView, List paramList)
    {
        this.page = paramWeShopDetailPageView;
        this.items = paramList;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(paramWeShopDetailPageView));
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
        ImageView localImageView;
        if (paramView == null)
        {
            // Inflating with a null parent drops the root's XML layout params; the image's own
            // params are set just below.
            paramView = this.inflater.inflate(R.layout.weshop_detail_image_item, null);
            localImageView = (ImageView)paramView.findViewById(R.id.detail_image);
            localImageView.getLayoutParams().width = WeShopDetailPageView.getActivity(page).screenWidth;
            // Integer math, e.g. a 1080-pixel screen gives 1080 * 739 / 1000 = 798.
            localImageView.getLayoutParams().height = (739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000);
            localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The ImageView itself is the tag, which the else branch reads back for recycled rows.
            paramView.setTag(localImageView);
        }
        else
        {
            localImageView = (ImageView)paramView.getTag();
        }
        // The same width and height go to both the URL builder and the loader, so the fetched
        // image matches the sized view.
        WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(page), (String)this.items.get(paramInt), WeShopDetailPageView.getActivity(page).screenWidth, 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000), localImageView, WeShopDetailPageView.getActivity(page).defaultImage, WeShopDetailPageView.getActivity(page).screenWidth, 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000, null, 0);
        return paramView;
    }
}
