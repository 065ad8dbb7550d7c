/*
 * Feeds the receiver list held by the management view to a ListView. Count and items are read from
 * that list on every call, so a list replaced in the view shows up the next time the rows are
 * drawn. Each row shows the full address, the receiver name and a default marker, and gets new
 * select and edit listeners bound to its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client91940.R;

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
        return i;
    }

    public final View getView(int i, View convertView, ViewGroup viewgroup)
    {
        AddressViewHolder addressviewholder;
        // A row is inflated only when no recycled view is offered; its holder is stored as the tag
        // so reuse skips the findViewById lookups.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.weshop_address_item, null);
            addressviewholder = new AddressViewHolder(view);
            addressviewholder.selectView = (TextView)convertView.findViewById(R.id.address_select);
            addressviewholder.editView = (TextView)convertView.findViewById(R.id.address_edit);
            addressviewholder.addressView = (TextView)convertView.findViewById(R.id.address_full);
            addressviewholder.receiverView = (TextView)convertView.findViewById(R.id.address_receiver);
            addressviewholder.defaultView = (TextView)convertView.findViewById(R.id.address_default);
            convertView.setTag(addressviewholder);
        } else
        {
            addressviewholder = (AddressViewHolder)convertView.getTag();
        }
        ReceiverInfo receiverinfo = (ReceiverInfo)WeShopReceiverAddressMgtView.getReceiverList(view).receivers.get(i);
        // Both branches are needed because a recycled row keeps its last visibility.
        if(receiverinfo.isDefault)
            addressviewholder.defaultView.setVisibility(View.VISIBLE);
        else
            addressviewholder.defaultView.setVisibility(View.GONE);
        addressviewholder.addressView.setText(receiverinfo.fullAddress);
        addressviewholder.receiverView.setText(receiverinfo.receiverName);
        // Listeners are replaced on every bind because a reused row may have been bound to another
        // position before.
        addressviewholder.selectView.setOnClickListener(new AddressSelectClickListener2(this, i));
        addressviewholder.editView.setOnClickListener(new AddressEditClickListener(this, i));
        return convertView;
    }

    /**
     * Read by the select and edit listeners to return a result or start a screen.
     */
    BaseActivity activity;
    final WeShopReceiverAddressMgtView view;
    private LayoutInflater inflater;
}
