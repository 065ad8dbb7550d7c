/*
 * Adapter that shows ShareItem rows with the share_list_row layout and uses the position as item
 * id. getView reuses recycled rows through a ShareItemHolder kept in each row's tag. It binds each
 * row's icon resource and label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.ShareActivity;

import java.util.List;
import cn.ralrotra.client91940.R;

public final class ShareListAdapter extends BaseAdapter {
    private ShareActivity activity;
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public ShareListAdapter(ShareActivity shareactivity, Context context, List items) {
        super();
        this.activity = shareactivity;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ShareItemHolder shareitemholder;
        if (view == null) {
            shareitemholder = new ShareItemHolder(activity);
            // Inflated with a null parent, so the row is not attached here and its root layout
            // params are not resolved against the list.
            view = inflater.inflate(R.layout.share_list_row, null);
            shareitemholder.icon = (ImageView) view.findViewById(R.id.share_row_icon);
            shareitemholder.label = (TextView) view.findViewById(R.id.share_row_label);
            view.setTag(shareitemholder);
        } else {
            // A recycled view was built by the branch above, so its tag is the holder.
            shareitemholder = (ShareItemHolder) view.getTag();
        }
        // iconRes is an Integer, so a null value would throw when unboxed here.
        shareitemholder.icon.setImageResource(((ShareItem) items.get(position)).iconRes.intValue());
        shareitemholder.label.setText(((ShareItem) items.get(position)).label);
        return view;
    }
}
