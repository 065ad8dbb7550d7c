/*
 * Binds the order list to rows of the weshop_myorderitem layout. Each row shows an order's title,
 * shop name, status and item count, plus the image and name of its first item. It also wires up to
 * two action buttons and a click on the whole row. OrderListUpdater replaces items when later
 * pages arrive, and getCount and getItem read whatever list is current. Rows are reused through an
 * OrderItemViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 订单列表适配器
 *
 */
public final class MyOrderListAdapter extends BaseListAdapter
{
	final WeShopMyOrderView orderView;

	/**
	 * 订单适配器项
	 */
	ArrayList items = new ArrayList();
	
	/**
	 * Supplies the image loader and string resources, and serves OrderReviewSubmitListener as the
	 * activity for launchAction.
	 */
	BaseActivity activity;
	
	private LayoutInflater inflater;
	
	public MyOrderListAdapter(WeShopMyOrderView orderView, BaseActivity baseActivity,
			ListPageInfo pageInfo, ArrayList items)
	{
		super(baseActivity, pageInfo, items);
		this.orderView = orderView;
		this.activity = baseActivity;
		this.inflater = (LayoutInflater) baseActivity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent)
	{
		OrderInfo orderInfo = (OrderInfo) this.items.get(position);
		if (orderInfo != null) // 如果对象不为空
		{
			// Only orders with a positive id and at least one item are bound; any other order gets
			// convertView back untouched.
			if (orderInfo.id > 0 && orderInfo.items != null && orderInfo.items.size() > 0)
			{
				OrderItemViewHolder viewHolder;
				// A recycled view without a tag gets a newly inflated row, since no holder can be
				// read from it.
				if (convertView == null || convertView.getTag() == null)
				{
					viewHolder = new OrderItemViewHolder(this.orderView);
					convertView = inflater.inflate(R.layout.weshop_myorderitem, null);

					viewHolder.titleView = (TextView) convertView.findViewById(R.id.orderName);
					viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
					viewHolder.shopNameView = (TextView) convertView.findViewById(R.id.shopName);
					viewHolder.receiverView = (TextView) convertView.findViewById(R.id.orderReceiver);
					viewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
					viewHolder.countView = (TextView) convertView.findViewById(R.id.goodsNum);
					viewHolder.firstActionView = (TextView) convertView.findViewById(R.id.action1);
					viewHolder.secondActionView = (TextView) convertView.findViewById(R.id.action2);

					convertView.setTag(viewHolder);
				}
				else
				{
					viewHolder = (OrderItemViewHolder) convertView.getTag();
				}

				viewHolder.titleView.setText(orderInfo.title);
				// The first item's image URL is resolved through ApiClient.getImageUrl with zero
				// sizes and loaded into the row's image view.
				activity.imageLoader.loadImage(activity, 
						ApiClient.getImageUrl(
								activity, 
								((OrderItem) orderInfo.items.get(0)).imageUrl,
								0, 
								0),
						viewHolder.imageView, 0, 0, null, 0);
				viewHolder.shopNameView.setText(orderInfo.shopName);
				viewHolder.receiverView.setText(((OrderItem) orderInfo.items.get(0)).itemName);
				viewHolder.statusView.setText(orderInfo.status.getText());
				// The goodscount string has its # replaced by the item count; for example, an
				// order with 3 items puts 3 in place of #.
				viewHolder.countView.setText(
						activity.getString(R.string.goodscount).replace(
								"#", String.valueOf(orderInfo.items.size())));
				
				// With one action only the first button shows; with two or more both show, and
				// further actions get no button.
				if (orderInfo.actions != null && orderInfo.actions.size() > 0)
				{
					viewHolder.firstActionView.setVisibility(View.VISIBLE);
					viewHolder.firstActionView.setText(
							((ActionItem) orderInfo.actions.get(0)).title);
					viewHolder.firstActionView.setOnClickListener(
							new FirstActionClickListener(this, orderInfo));
				}
				else
				{
					viewHolder.firstActionView.setVisibility(View.GONE);
				}

				if (orderInfo.actions != null && orderInfo.actions.size() >= 2)
				{
					viewHolder.secondActionView.setVisibility(View.VISIBLE);
					viewHolder.secondActionView.setText(
							((ActionItem) orderInfo.actions.get(1)).title);
					viewHolder.secondActionView.setOnClickListener(
							new SecondActionClickListener(this, orderInfo));
				}
				else
				{
					viewHolder.secondActionView.setVisibility(View.GONE);
				}

				// Listeners are created anew on each bind, so a reused row refers to the order it
				// now shows.
				convertView.setOnClickListener(
						new OrderItemClickListener(this, orderInfo));
			}
		}
		return convertView;
	}
}
