package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.LayoutImageView;
import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

import java.util.ArrayList;
import java.util.List;
import cn.ralrotra.client91940.R;

/**
 * Feed rows for two item types. Type 3 shows goods with a single image, and type 4 shows a post
 * with text and an image list.
 */
public final class PersonalCenterAdapter extends BaseAdapter
{
  ArrayList<FeedItem> items = new ArrayList();
  BaseActivity activity;
  private LayoutInflater inflater;

  public PersonalCenterAdapter(final WeShopPersonalCenterView paramWeShopPersonalCenterView, BaseActivity paramBaseActivity, ArrayList<FeedItem> paramArrayList)
  {
    this.view = paramWeShopPersonalCenterView;
    this.activity = paramBaseActivity;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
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
    // Ids are positions, so they shift when items are inserted or removed.
    return paramInt;
  }

  // Goods and post rows keep different holders, so each type has its own pool of recycled rows.
  public final int getViewTypeCount()
  {
    return 2;
  }

  public final int getItemViewType(int position)
  {
    return ((FeedItem)this.items.get(position)).type == 4 ? 1 : 0;
  }

  /**
   * A null item returns a null view. Types other than 3 and 4 return convertView as given, without
   * binding.
   */
  public final View getView(int position, View convertView, ViewGroup paramViewGroup)
  {
    View localView = null;
    FeedItem localFeedItem1 = (FeedItem)this.items.get(position);
    if (localFeedItem1 != null)
    {
      switch (localFeedItem1.type)
      {
      case 3:
      {
        GoodsHolder localGoodsHolder1;
        // A new row keeps its child views in a holder set as its tag. Recycled rows read the
        // holder back instead of searching again.
        if (convertView == null)
        {
          localGoodsHolder1 = new GoodsHolder(this.view);
          convertView = this.inflater.inflate(R.layout.weshop_feed_goods, null);
          localGoodsHolder1.avatar = ((RoundImageView)convertView.findViewById(R.id.feed_avatar));
          localGoodsHolder1.badge = ((TextView)convertView.findViewById(R.id.feed_badge));
          localGoodsHolder1.titleText = ((TextView)convertView.findViewById(R.id.feed_title));
          localGoodsHolder1.subtitleText = ((TextView)convertView.findViewById(R.id.feed_subtitle));
          localGoodsHolder1.priceText = ((TextView)convertView.findViewById(R.id.feed_price));
          localGoodsHolder1.divider = convertView.findViewById(R.id.feed_divider);
          localGoodsHolder1.footerLayout = ((LinearLayout)convertView.findViewById(R.id.feed_goods_footer));
          localGoodsHolder1.imageContainer = ((LinearLayout)convertView.findViewById(R.id.feed_images));
          localGoodsHolder1.imageView = ((ImageView)convertView.findViewById(R.id.module_cell_image));
          convertView.setTag(localGoodsHolder1);
        }
        else
        {
          localGoodsHolder1 = (GoodsHolder)convertView.getTag();
        }
        // Divider, badge and footer are hidden on every bind because a recycled row keeps its
        // earlier state.
        localGoodsHolder1.divider.setVisibility(View.GONE);
        localGoodsHolder1.badge.setVisibility(View.GONE);
        localGoodsHolder1.footerLayout.setVisibility(View.GONE);
        // The avatar is requested and decoded at 50 dp in both dimensions. A null or empty URL
        // skips the load.
        if ((localFeedItem1.user.avatarUrl != null) && (!localFeedItem1.user.avatarUrl.equals("")))
        {
          String avatarUrl = ApiClient.getImageUrl(this.activity, localFeedItem1.user.avatarUrl, DisplayUtil.dipToPx(this.activity, 50.0F));
          this.activity.imageLoader.loadImage(this.activity, avatarUrl, localGoodsHolder1.avatar, DisplayUtil.dipToPx(this.activity, 50.0F), DisplayUtil.dipToPx(this.activity, 50.0F), null, 0);
        }
        if ((localFeedItem1.user.nickname != null) && (!localFeedItem1.user.nickname.equals("")))
          localGoodsHolder1.titleText.setText(localFeedItem1.user.nickname);
        if ((localFeedItem1.content != null) && (!localFeedItem1.content.equals("")))
          localGoodsHolder1.subtitleText.setText(localFeedItem1.content);
        // Only the first goods image is shown. It is sized from the container's current width and
        // height, which are 0 before layout.
        if ((localFeedItem1.goods.images != null) && (!localFeedItem1.goods.images.isEmpty()))
        {
          String imageUrl = ApiClient.getImageUrl(this.activity, (String)localFeedItem1.goods.images.get(0), localGoodsHolder1.imageContainer.getWidth());
          this.activity.imageLoader.loadImage(this.activity, imageUrl, localGoodsHolder1.imageView, localGoodsHolder1.imageContainer.getWidth(), localGoodsHolder1.imageContainer.getHeight(), null, 0);
        }
        if ((localFeedItem1.goods.summary != null) && (!localFeedItem1.goods.summary.equals("")))
          localGoodsHolder1.priceText.setText(localFeedItem1.goods.summary);
        // A new listener on each bind ties the click to this row's current item, not one from an
        // earlier use of the view.
        localGoodsHolder1.imageView.setOnClickListener(new ImageClickListener2(this, localFeedItem1));
        break;
      }
      case 4:
      {
        ImageListHolder localImageListHolder;
        if (convertView == null)
        {
          localImageListHolder = new ImageListHolder(this.view);
          convertView = this.inflater.inflate(R.layout.weshop_feed_post, null);
          localImageListHolder.avatar = ((RoundImageView)convertView.findViewById(R.id.feed_avatar));
          localImageListHolder.badge = ((TextView)convertView.findViewById(R.id.feed_badge));
          localImageListHolder.titleText = ((TextView)convertView.findViewById(R.id.feed_title));
          localImageListHolder.subtitleText = ((TextView)convertView.findViewById(R.id.feed_subtitle));
          localImageListHolder.priceText = ((TextView)convertView.findViewById(R.id.feed_price));
          localImageListHolder.divider = convertView.findViewById(R.id.feed_divider);
          localImageListHolder.footerLayout = ((LinearLayout)convertView.findViewById(R.id.feed_post_footer));
          convertView.findViewById(R.id.feed_images);
          localImageListHolder.iconView = ((ImageView)convertView.findViewById(R.id.feed_post_icon));
          localImageListHolder.imageListView = ((LayoutImageView)convertView.findViewById(R.id.feed_image_list));
          convertView.setTag(localImageListHolder);
        }
        else
        {
          localImageListHolder = (ImageListHolder)convertView.getTag();
        }
        localImageListHolder.divider.setVisibility(View.GONE);
        localImageListHolder.badge.setVisibility(View.GONE);
        if ((localFeedItem1.user.avatarUrl != null) && (!localFeedItem1.user.avatarUrl.equals("")))
        {
          String avatarUrl = ApiClient.getImageUrl(this.activity, localFeedItem1.user.avatarUrl, DisplayUtil.dipToPx(this.activity, 50.0F));
          this.activity.imageLoader.loadImage(this.activity, avatarUrl, localImageListHolder.avatar, DisplayUtil.dipToPx(this.activity, 50.0F), DisplayUtil.dipToPx(this.activity, 50.0F), null, 0);
        }
        if ((localFeedItem1.user.nickname != null) && (!localFeedItem1.user.nickname.equals("")))
          localImageListHolder.titleText.setText(localFeedItem1.user.nickname);
        if ((localFeedItem1.content != null) && (!localFeedItem1.content.equals("")))
          localImageListHolder.subtitleText.setText(localFeedItem1.content);
        localImageListHolder.priceText.setText(localFeedItem1.post.text);
        // Icon visibility is set both ways so a recycled row does not keep it.
        if (localFeedItem1.post.highlighted)
          localImageListHolder.iconView.setVisibility(View.VISIBLE);
        else
          localImageListHolder.iconView.setVisibility(View.GONE);
        localImageListHolder.footerLayout.setOnClickListener(new ButtonClickListener(this, localFeedItem1));
        // A null image list hides the view. An empty list still shows it, with no images.
        if (localFeedItem1.post.images != null)
        {
          localImageListHolder.imageListView.setVisibility(View.VISIBLE);
          List localArrayList2 = new ArrayList();
          for (int k = 0; k < localFeedItem1.post.images.size(); k++)
          {
            // Each URL is wrapped in an ImageItem, in list order.
            ImageItem localImageItem2 = new ImageItem();
            localImageItem2.url = ((String)localFeedItem1.post.images.get(k));
            localArrayList2.add(localImageItem2);
          }
          localImageListHolder.imageListView.setImageResource(this.activity, localArrayList2);
          break;
        }
        localImageListHolder.imageListView.setVisibility(View.GONE);
        break;
      }
      default:
        break;
      }
      localView = convertView;
    }
    return localView;
  }

  final WeShopPersonalCenterView view;
}
