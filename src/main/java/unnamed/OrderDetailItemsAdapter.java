/*
 * Lists one order's entries for the detail page. An OrderItem with a detail object becomes a
 * summary row with image, name, spec, order number, price, count and up to two action buttons. An
 * item without one becomes an info row filled from the order's shared orderInfo and priceInfo.
 * Each kind inflates its own layout and keeps its views in a holder stored as the view tag. Clicks
 * on the row and on each button go to listener objects built with this adapter and the item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopOrderDetailPage;

public final class OrderDetailItemsAdapter extends BaseAdapter {

    // Fields
    private LayoutInflater inflater;
    BaseActivity context;
    private OrderDetail order;

    public OrderDetailItemsAdapter(WeShopOrderDetailPage page, BaseActivity context, OrderDetail order) {
	this.context = context;
	this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	this.order = order;
    }

    @Override
    public final int getCount() {
	// Entries with and without detail each take one position.
	return this.order.items.size();
    }

    @Override
    public final Object getItem(int position) {
	return this.order.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	OrderItem orderItem = (OrderItem) this.order.items.get(position);
	// A null entry binds nothing and returns convertView as it was given.
	if (orderItem != null) {
	    if (orderItem.detail != null) {
		OrderSummaryViewHolder data = null;
		// A recycled view is reused whenever it carries any tag. Otherwise order_summary is
		// inflated and its children are cached in a new holder.
		if(convertView != null && convertView.getTag() != null) {
		    data = (OrderSummaryViewHolder)convertView.getTag();
		} else {
		    data = new OrderSummaryViewHolder(this);
		    convertView = this.inflater.inflate(R.layout.order_summary, null);
		    data.image = (ImageView)convertView.findViewById(R.id.order_summary_img);
		    data.itemNameText = (TextView)convertView.findViewById(R.id.order_summary_itemname);
		    data.specNameText = (TextView)convertView.findViewById(R.id.order_summary_specname);
		    data.orderIdText = (TextView)convertView.findViewById(R.id.order_summary_orderid);
		    data.priceText = (TextView)convertView.findViewById(R.id.order_summary_price);
		    data.countText = (TextView)convertView.findViewById(R.id.item_count);
		    data.action0Text = (TextView)convertView.findViewById(R.id.order_summary_action_0);
		    data.action1Text = (TextView)convertView.findViewById(R.id.order_summary_action_1);
		}

		// The image path goes through ApiClient.getImageUrl before the activity's imageLoader
		// loads it into the row.
		this.context.imageLoader.loadImage(this.context,
			ApiClient.getImageUrl(this.context, orderItem.imageUrl, 0), data.image, 0, 0, null, 0);
		if (orderItem.itemName != null && !orderItem.itemName.equals("")) {
		    // The name is hidden when null or empty.
		    data.itemNameText.setVisibility(View.VISIBLE);
		    data.itemNameText.setText(orderItem.itemName);
		} else {
		    data.itemNameText.setVisibility(View.GONE);
		}

		data.specNameText.setText(orderItem.specName);
		data.orderIdText.setText(orderItem.orderNo);
		data.priceText.setText(orderItem.price.getText());
		data.countText.setText(this.context.getString(R.string.spec_detail_order_summary_quantity)
			+ orderItem.count);
		// Up to two actions are shown. A missing or null entry hides its button, and a null list
		// hides both buttons.
		if (orderItem.actions != null) {
		    if (orderItem.actions.size() > 0 && orderItem.actions.get(0) != null) {
			data.action0Text.setVisibility(View.VISIBLE);
			data.action0Text.setText(((ActionItem) orderItem.actions.get(0)).title);
			// Action types 244 and 245 get the white button with the action_button1 text color.
			// Any other type gets the blue button with white text; -1 is opaque white as an ARGB
			// int.
			if (((ActionItem) orderItem.actions.get(0)).actionType != 244
				&& ((ActionItem) orderItem.actions.get(0)).actionType != 245) {
			    data.action0Text.setBackgroundResource(R.drawable.btn_blue);
			    data.action0Text.setTextColor(-1);
			} else {
			    data.action0Text.setBackgroundResource(R.drawable.white_button);
			    data.action0Text.setTextColor(this.context.getResources().getColor(R.color.action_button1));
			}

			// The first and second buttons use different listener classes, each given this adapter
			// and the item.
			data.action0Text.setOnClickListener(new OrderItemActionListener(this, orderItem));
		    } else {
			data.action0Text.setVisibility(View.GONE);
		    }

		    if (orderItem.actions.size() > 1 && orderItem.actions.get(1) != null) {
			data.action1Text.setVisibility(View.VISIBLE);
			data.action1Text.setText(((ActionItem) orderItem.actions.get(1)).title);
			if (((ActionItem) orderItem.actions.get(1)).actionType != 244
				&& ((ActionItem) orderItem.actions.get(1)).actionType != 245) {
			    data.action1Text.setBackgroundResource(R.drawable.btn_blue);
			    data.action1Text.setTextColor(-1);
			} else {
			    data.action1Text.setBackgroundResource(R.drawable.white_button);
			    data.action1Text.setTextColor(this.context.getResources().getColor(R.color.action_button1));
			}

			data.action1Text.setOnClickListener(new OrderItemAltActionListener(this, orderItem));
		    } else {
			data.action1Text.setVisibility(View.GONE);
		    }
		} else {
		    data.action0Text.setVisibility(View.GONE);
		    data.action1Text.setVisibility(View.GONE);
		}

		// The whole row is clickable, in addition to its buttons.
		convertView.setOnClickListener(new OrderItemClickListener(this, orderItem));
	    } else {
		OrderInfoViewHolder data = null;
		if(convertView != null && convertView.getTag() != null) {
		    data = (OrderInfoViewHolder)convertView.getTag();
		} else {
		    data = new OrderInfoViewHolder(this);
		    convertView = this.inflater.inflate(R.layout.order_detail_info, null);
		    data.orderIdText = (TextView)convertView.findViewById(R.id.order_detail_info_orderid);
		    data.statusText = (TextView)convertView.findViewById(R.id.order_detail_info_status);
		    data.timeText = (TextView)convertView.findViewById(R.id.order_detail_info_time);
		    data.priceText = (TextView)convertView.findViewById(R.id.order_detail_info_price);
		    data.totalPriceText = (TextView)convertView.findViewById(R.id.order_detail_info_total_price);
		}

		// Info rows take every value from the order rather than the entry, so all of them show the
		// same text.
		data.orderIdText.setText(this.order.orderInfo.orderId);
		data.statusText.setText(this.order.orderInfo.status);
		data.timeText.setText(this.order.orderInfo.time);
		data.priceText.setText(this.order.priceInfo.price);
		data.totalPriceText.setText(this.order.priceInfo.totalPrice);
	    }
	}

	return convertView;
    }
}
