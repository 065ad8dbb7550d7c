/*
 * Feeds the personal-center list from FeedItems of two kinds chosen by type: 3 binds a goods
 * layout through a GoodsHolder, and 4 binds a post layout through an ImageListHolder. Each row is
 * inflated once with its views cached in a holder tag. Every bind hides the divider and badge,
 * loads a 50 dp avatar and sets the nickname and content texts. It also attaches a fresh click
 * listener that opens the item's action and sets the view's reload flag.
 */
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

public final class PersonalCenterAdapter extends BaseAdapter
{
  ArrayList<FeedItem> items = new ArrayList();
  /**
   * Context for inflating and for ApiClient.getImageUrl, and owner of the imageLoader used for
   * every picture in the rows.
   */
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
    return paramInt;
  }

  // Goods and post rows keep different holders, so each type has its own pool of recycled rows.
  public final int getViewTypeCount()
  {
    return 2;
  }

  public final int getItemViewType(int position)
  {
    // Example: type 4 maps to view type 1 and type 3 to 0, so a recycled row for either type
    // carries the holder its case below expects.
    return ((FeedItem)this.items.get(position)).type == 4 ? 1 : 0;
  }

  public final View getView(int position, View convertView, ViewGroup paramViewGroup)
  {
    View localView = null;
    FeedItem feedItem = (FeedItem)this.items.get(position);
    if (feedItem != null)
    {
      switch (feedItem.type)
      {
      case 3:
      {
        GoodsHolder goodsHolder;
        // A null convertView means no row of this view type is free to recycle, so the goods
        // layout is inflated and its views are cached in the tag.
        if (convertView == null)
        {
          goodsHolder = new GoodsHolder(this.view);
          convertView = this.inflater.inflate(R.layout.weshop_feed_goods, null);
          goodsHolder.avatar = ((RoundImageView)convertView.findViewById(R.id.feed_avatar));
          goodsHolder.badge = ((TextView)convertView.findViewById(R.id.feed_badge));
          goodsHolder.titleText = ((TextView)convertView.findViewById(R.id.feed_title));
          goodsHolder.subtitleText = ((TextView)convertView.findViewById(R.id.feed_subtitle));
          goodsHolder.priceText = ((TextView)convertView.findViewById(R.id.feed_price));
          goodsHolder.divider = convertView.findViewById(R.id.feed_divider);
          goodsHolder.footerLayout = ((LinearLayout)convertView.findViewById(R.id.feed_goods_footer));
          goodsHolder.imageContainer = ((LinearLayout)convertView.findViewById(R.id.feed_images));
          goodsHolder.imageView = ((ImageView)convertView.findViewById(R.id.module_cell_image));
          convertView.setTag(goodsHolder);
        }
        else
        {
          goodsHolder = (GoodsHolder)convertView.getTag();
        }
        goodsHolder.divider.setVisibility(View.GONE);
        goodsHolder.badge.setVisibility(View.GONE);
        goodsHolder.footerLayout.setVisibility(View.GONE);
        // The avatar is loaded only for a non-null, non-empty URL, requested and drawn at 50 dp
        // square.
        if ((feedItem.user.avatarUrl != null) && (!feedItem.user.avatarUrl.equals("")))
        {
          String avatarUrl = ApiClient.getImageUrl(this.activity, feedItem.user.avatarUrl, DisplayUtil.dipToPx(this.activity, 50.0F));
          this.activity.imageLoader.loadImage(this.activity, avatarUrl, goodsHolder.avatar, DisplayUtil.dipToPx(this.activity, 50.0F), DisplayUtil.dipToPx(this.activity, 50.0F), null, 0);
        }
        if ((feedItem.user.nickname != null) && (!feedItem.user.nickname.equals("")))
          goodsHolder.titleText.setText(feedItem.user.nickname);
        if ((feedItem.content != null) && (!feedItem.content.equals("")))
          goodsHolder.subtitleText.setText(feedItem.content);
        // Only the first goods image is shown, requested at the container's current width and
        // drawn into the container's width and height.
        if ((feedItem.goods.images != null) && (!feedItem.goods.images.isEmpty()))
        {
          String imageUrl = ApiClient.getImageUrl(this.activity, (String)feedItem.goods.images.get(0), goodsHolder.imageContainer.getWidth());
          this.activity.imageLoader.loadImage(this.activity, imageUrl, goodsHolder.imageView, goodsHolder.imageContainer.getWidth(), goodsHolder.imageContainer.getHeight(), null, 0);
        }
        if ((feedItem.goods.summary != null) && (!feedItem.goods.summary.equals("")))
          goodsHolder.priceText.setText(feedItem.goods.summary);
        // A fresh listener on each bind makes a recycled row open the item it now shows.
        goodsHolder.imageView.setOnClickListener(new ImageClickListener2(this, feedItem));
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
        if ((feedItem.user.avatarUrl != null) && (!feedItem.user.avatarUrl.equals("")))
        {
          String avatarUrl = ApiClient.getImageUrl(this.activity, feedItem.user.avatarUrl, DisplayUtil.dipToPx(this.activity, 50.0F));
          this.activity.imageLoader.loadImage(this.activity, avatarUrl, localImageListHolder.avatar, DisplayUtil.dipToPx(this.activity, 50.0F), DisplayUtil.dipToPx(this.activity, 50.0F), null, 0);
        }
        if ((feedItem.user.nickname != null) && (!feedItem.user.nickname.equals("")))
          localImageListHolder.titleText.setText(feedItem.user.nickname);
        if ((feedItem.content != null) && (!feedItem.content.equals("")))
          localImageListHolder.subtitleText.setText(feedItem.content);
        localImageListHolder.priceText.setText(feedItem.post.text);
        // The icon's visibility is set on both branches, so a recycled row does not keep the
        // previous post's state.
        if (feedItem.post.highlighted)
          localImageListHolder.iconView.setVisibility(View.VISIBLE);
        else
          localImageListHolder.iconView.setVisibility(View.GONE);
        // On post rows the footer, not the image, carries the click that opens the post's action.
        localImageListHolder.footerLayout.setOnClickListener(new ButtonClickListener(this, feedItem));
        // Each image URL string is wrapped in an ImageItem, in the post's order, before the list
        // goes to the LayoutImageView. A null list hides the view; an empty list still shows it
        // with no items.
        if (feedItem.post.images != null)
        {
          localImageListHolder.imageListView.setVisibility(View.VISIBLE);
          List imageItems = new ArrayList();
          for (int k = 0; k < feedItem.post.images.size(); k++)
          {
            ImageItem imageItem = new ImageItem();
            imageItem.url = ((String)feedItem.post.images.get(k));
            imageItems.add(imageItem);
          }
          localImageListHolder.imageListView.setImageResource(this.activity, imageItems);
          // This break skips the GONE below, which is reached only when images is null.
          break;
        }
        localImageListHolder.imageListView.setVisibility(View.GONE);
        break;
      }
      // For a type other than 3 or 4 nothing is bound, and the passed convertView is returned as
      // it is.
      default:
        break;
      }
      localView = convertView;
    }
    return localView;
  }

  final WeShopPersonalCenterView view;
}
