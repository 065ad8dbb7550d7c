/*
 * Feeds the order cart list with two row kinds. An item with a non-empty giftName shows a gift row
 * (name, price, remark input); any other item shows a product row with spec, count, freight,
 * price, an optional gift list, a note and a label. Views are recycled through CartItemViewHolder
 * tags, and a recycled view whose holder is of the wrong kind is inflated anew. focusedPosition
 * lets one row's remark input regain focus after the list redraws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter extends BaseAdapter {

    // Fields
    final WeShopOrderCartView cartView;
    /**
     * The caller's list reference is stored, not copied, so changes to it appear after
     * notifyDataSetChanged.
     */
    private ArrayList items;
    private BaseActivity activity;
    private LayoutInflater inflater;

    int focusedPosition = -1; // Position of the remark input that gets focus back

    public OrderCartAdapter(WeShopOrderCartView view, ArrayList items, BaseActivity activity) {
	// This empty list is replaced a few lines down by the list that was passed in.
	this.items = new ArrayList();
	this.cartView = view;
	this.activity = activity;
	this.items = items;
	this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount() {
	return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
	return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
	// The position doubles as the id, so ids do not stay stable when items change.
	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	Object holder = null;
	if (convertView == null) {
	    // A gift row needs giftName to be neither null nor empty.
	    if (((CartItem) this.items.get(position)).giftName != null
		    && !"".equals(((CartItem) this.items.get(position)).giftName)) {
		holder = new CartItemViewHolder(this.cartView);
		convertView = this.inflater.inflate(R.layout.order_cart_item_1, (ViewGroup) null);
		((CartItemViewHolder) holder).nameText = (TextView) convertView.findViewById(R.id.cart_gift_free_item_name);
		((CartItemViewHolder) holder).priceText = (TextView) convertView
			.findViewById(R.id.cart_gift_free_item_price);
		((CartItemViewHolder) holder).remarkInput = (EditText) convertView
			.findViewById(R.id.cart_gift_free_item_remark);
	    } else {
		holder = new CartItemViewHolder(this.cartView);
		convertView = this.inflater.inflate(R.layout.order_cart_item_0, (ViewGroup) null);
		((CartItemViewHolder) holder).specText = (TextView) convertView
			.findViewById(R.id.cart_item_spec);
		((CartItemViewHolder) holder).countText = (TextView) convertView
			.findViewById(R.id.item_count);
		((CartItemViewHolder) holder).freightText = (TextView) convertView
			.findViewById(R.id.cart_item_freight);
		((CartItemViewHolder) holder).totalText = (TextView) convertView
			.findViewById(R.id.cart_item_price);
		convertView.findViewById(R.id.dummy_unit);
		convertView.findViewById(R.id.dummy_count);
		((CartItemViewHolder) holder).removeButton = (TextView) convertView
			.findViewById(R.id.order_cart_item_remove);
		((CartItemViewHolder) holder).noteText = (TextView) convertView
			.findViewById(R.id.order_cart_item_note);
		((CartItemViewHolder) holder).giftLayout = (LinearLayout) convertView
			.findViewById(R.id.order_cart_item_gift_free_container);
	    }

	    // The holder is stored as the tag so that a recycled view finds its children without
	    // another lookup.
	    convertView.setTag(holder);
	} else {
	    holder = (CartItemViewHolder) convertView.getTag();
	    // A holder without nameText cannot show a row whose giftName is set, and one without
	    // specText cannot show a row whose giftName is null. Each such mismatch inflates and tags
	    // a fresh view.
	    if (((CartItem) this.items.get(position)).giftName != null
		    && ((CartItemViewHolder) holder).nameText == null) {
		holder = new CartItemViewHolder(this.cartView);
		convertView = this.inflater.inflate(R.layout.order_cart_item_1, (ViewGroup) null);
		((CartItemViewHolder) holder).nameText = (TextView) convertView.findViewById(R.id.cart_gift_free_item_name);
		((CartItemViewHolder) holder).priceText = (TextView) convertView
			.findViewById(R.id.cart_gift_free_item_price);
		((CartItemViewHolder) holder).remarkInput = (EditText) convertView
			.findViewById(R.id.cart_gift_free_item_remark);
		convertView.setTag(holder);
	    } else if (((CartItem) this.items.get(position)).giftName == null
		    && ((CartItemViewHolder) holder).specText == null) {
		holder = new CartItemViewHolder(this.cartView);
		convertView = this.inflater.inflate(R.layout.order_cart_item_0, (ViewGroup) null);
		((CartItemViewHolder) holder).specText = (TextView) convertView
			.findViewById(R.id.cart_item_spec);
		((CartItemViewHolder) holder).countText = (TextView) convertView
			.findViewById(R.id.item_count);
		((CartItemViewHolder) holder).freightText = (TextView) convertView
			.findViewById(R.id.cart_item_freight);
		((CartItemViewHolder) holder).totalText = (TextView) convertView
			.findViewById(R.id.cart_item_price);
		convertView.findViewById(R.id.dummy_unit);
		convertView.findViewById(R.id.dummy_count);
		((CartItemViewHolder) holder).removeButton = (TextView) convertView
			.findViewById(R.id.order_cart_item_remove);
		((CartItemViewHolder) holder).noteText = (TextView) convertView
			.findViewById(R.id.order_cart_item_note);
		((CartItemViewHolder) holder).giftLayout = (LinearLayout) convertView
			.findViewById(R.id.order_cart_item_gift_free_container);
		convertView.setTag(holder);
	    }
	}

	CartItem item = (CartItem) this.items.get(position);
	// For a gift row, the price is the cart view's currency followed by giftPrice with two
	// decimals, so 12.5 shows as 12.50. The remark input gets a touch listener built with this
	// position and a new CartCountWatcher bound to this item.
	if (((CartItem) this.items.get(position)).giftName != null
		&& !"".equals(((CartItem) this.items.get(position)).giftName)) {
	    ((CartItemViewHolder) holder).nameText.setText(item.giftName);
	    ((CartItemViewHolder) holder).priceText
		    .setText(WeShopOrderCartView.getCurrency(this.cartView) + String.format("%.2f", item.giftPrice));
	    ((CartItemViewHolder) holder).remarkInput
		    .setOnTouchListener(new CartFocusTouchListener(this, position));
	    // A recycled input drops the watcher of the row it showed before.
	    ((CartItemViewHolder) holder).remarkInput.removeTextChangedListener(((CartItemViewHolder) holder).remarkWatcher);
	    ((CartItemViewHolder) holder).remarkWatcher = new CartCountWatcher(this, item);
	    ((CartItemViewHolder) holder).remarkInput.addTextChangedListener(((CartItemViewHolder) holder).remarkWatcher);
	    ((CartItemViewHolder) holder).remarkInput.clearFocus();
	    // Focus is cleared first and given back only to the row at focusedPosition, so after a
	    // redraw at most that one remark input holds focus.
	    if (this.focusedPosition != -1 && this.focusedPosition == position) {
		((CartItemViewHolder) holder).remarkInput.requestFocus();
	    }
	} else {
	    // A product row shows the count followed by the unit string and two spaces. For example, a
	    // count of 3 shows as 3, then the unit text, then two spaces.
	    CartItem current = item;
	    CartItemViewHolder itemHolder = (CartItemViewHolder) holder;
	    ((CartItemViewHolder) holder).specText.setText(current.specName);
	    ((CartItemViewHolder) holder).countText.setText(current.count
		    + this.activity.getResources().getString(R.string.add_to_cart_unit) + "  ");
	    ((CartItemViewHolder) holder).freightText.setText(current.freight);
	    ((CartItemViewHolder) holder).totalText.setText(current.price.getText());
	    // Gifts are looked up in the cart view's giftMap under giftGroupId and filled into this
	    // row's gift container.
	    if (current.hasGifts) {
		itemHolder.giftLayout.setVisibility(View.VISIBLE);
		this.cartView.fillGifts((List) this.cartView.giftMap.get(Integer.valueOf(current.giftGroupId)),
			((CartItemViewHolder) holder).giftLayout);
	    } else {
		itemHolder.giftLayout.setVisibility(View.GONE);
	    }

	    // A noteType of 0 hides the note; any other value shows noteText.
	    if (current.noteType == 0) {
		itemHolder.noteText.setVisibility(View.GONE);
	    } else {
		itemHolder.noteText.setVisibility(View.VISIBLE);
		itemHolder.noteText.setText(current.noteText);
	    }

	    // A labelType of 0 hides the remove label; any other value shows labelText on it.
	    if (current.labelType == 0) {
		itemHolder.removeButton.setVisibility(View.GONE);
	    } else {
		itemHolder.removeButton.setVisibility(View.VISIBLE);
		itemHolder.removeButton.setText(current.labelText);
	    }
	}

	return convertView;
    }
}
