package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client91940.R;

/**
 * Adapter over the view's current receiver list. It holds no copy of its own, so count and items
 * follow whichever list the view holds.
 */
public final class AddressListAdapter extends BaseAdapter
{

    public AddressListAdapter(WeShopReceiverAddressMgtView mgtView, BaseActivity baseactivity)
    {
        super();
        this.view = mgtView;
        activity = baseactivity;
        inflater = LayoutInflater.from(baseactivity);
    }

    public final int getCount()
    {
        return WeShopReceiverAddressMgtView.getReceiverList(this.view).receivers.size();
    }

    public final Object getItem(int i)
    {
        return WeShopReceiverAddressMgtView.getReceiverList(this.view).receivers.get(i);
    }

    public final long getItemId(int i)
    {
        // The position doubles as the id, so ids are not stable across a reload.
        return (long)i;
    }

    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        AddressViewHolder addressviewholder;
        // Rows are inflated once and their text views cached in a tag holder, which recycled rows
        // reuse.
        if(view1 == null)
        {
            view1 = inflater.inflate(R.layout.weshop_address_item, null);
            addressviewholder = new AddressViewHolder(view);
            addressviewholder.nameView = (TextView)view1.findViewById(R.id.address_select);
            addressviewholder.phoneView = (TextView)view1.findViewById(R.id.address_edit);
            addressviewholder.addressView = (TextView)view1.findViewById(R.id.address_full);
            addressviewholder.mobileView = (TextView)view1.findViewById(R.id.address_receiver);
            addressviewholder.defaultView = (TextView)view1.findViewById(R.id.address_default);
            view1.setTag(addressviewholder);
        } else
        {
            addressviewholder = (AddressViewHolder)view1.getTag();
        }
        ReceiverInfo receiverinfo = (ReceiverInfo)WeShopReceiverAddressMgtView.getReceiverList(view).receivers.get(i);
        // 0 and 8 are VISIBLE and GONE. Both branches are needed because a recycled row keeps its
        // last visibility.
        if(receiverinfo.isDefault)
            addressviewholder.defaultView.setVisibility(View.VISIBLE);
        else
            addressviewholder.defaultView.setVisibility(View.GONE);
        addressviewholder.addressView.setText(receiverinfo.fullAddress);
        addressviewholder.mobileView.setText(receiverinfo.receiverName);
        // New listeners are bound on every call so a recycled row acts on its current position.
        addressviewholder.nameView.setOnClickListener(new AddressSelectClickListener2(this, i));
        addressviewholder.phoneView.setOnClickListener(new AddressEditClickListener(this, i));
        return view1;
    }

    BaseActivity activity;
    final WeShopReceiverAddressMgtView view;
    private LayoutInflater inflater;
}
