/*
 * Adapter for the message history list. Each message gets one of two row layouts, chosen by
 * isSelf, and an item with id 0 is drawn as a "load more" row. It works on the list view's shared
 * messages list, which HistoryUpdateRunnable reassigns before notifying. Message rows cache their
 * children in a HistoryViewHolder tag. New listeners for the avatar, the attached image and the
 * load-more row are created on each bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

import java.util.ArrayList;
import cn.ralrotra.client91940.R;

public final class MessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList messages;
    BaseActivity activity;
    private int imageSize;
    /**
     * These are the ids returned by getItemViewType; they must stay in the range 0 to 1 given by
     * getViewTypeCount's 2.
     */
    private int typeSelf = 0;
    private int typeOther = 1;
    final WeShopMessageHistroyListView listView;

    public MessageAdapter(WeShopMessageHistroyListView listView, BaseActivity activity, ArrayList list) {
        super();
        this.listView = listView;
        this.activity = activity;
        this.messages = list;
        this.inflater = LayoutInflater.from(activity);
        // The avatar size is 48 dp converted to pixels and is used as both width and height of the
        // avatar image request.
        this.imageSize = DisplayUtil.dipToPx(activity, 48.0f);
    }

    @Override
    public final int getCount() {
        return this.messages.size();
    }

    @Override
    public final Object getItem(int pos) {
        return this.messages.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int pos) {
        // Separate view types keep self and other rows from being recycled into each other's
        // layout.
        return (!((MessageItem) this.messages.get(pos)).isSelf) ? this.typeOther : this.typeSelf;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        View view;
        final MessageItem item = (MessageItem) this.messages.get(pos);
        if (item.id != 0) {
            // A recycled load-more row carries no tag, so it is replaced by a freshly inflated
            // message row.
            if (convertView == null || convertView.getTag() == null) {
                holder = new HistoryViewHolder(this.listView);
                if (item.isSelf) {
                    view = View.inflate(this.activity, R.layout.message_row_self, null);
                } else {
                    view = View.inflate(this.activity, R.layout.message_row_other, null);
                }

                holder.timeView = (TextView) view.findViewById(R.id.message_time);
                holder.imageView = (ImageView) view.findViewById(R.id.message_avatar);
                view.findViewById(R.id.message_name);
                holder.contentView = (TextView) view.findViewById(R.id.message_content);
                view.findViewById(R.id.message_bubble);
                holder.actionView = (ImageView) view.findViewById(R.id.message_item);
                view.setTag(holder);
            } else {
                holder = (HistoryViewHolder) convertView.getTag();
                view = convertView;
            }

            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.avatarUrl, this.imageSize, this.imageSize), holder.imageView, this.activity.defaultAvatar, this.imageSize, this.imageSize, null, 0);
            holder.imageView.setOnClickListener(new AvatarClickListener(this, item));
            if (item.content == null || item.content.equals("")) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                // Bubble text is limited to half the screen width; e.g. a 1080 px screen gives 540
                // px.
                holder.contentView.setMaxWidth(this.activity.screenWidth * 1 / 2);
                holder.contentView.setText(item.content);
            }

            // An empty time, which HistoryUpdateRunnable sets for messages within 20 minutes of
            // the previous one, hides the time line.
            if (item.time.equals("")) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(item.time);
            }

            // An imageId of 0 means no attached image; otherwise a click opens that image in the
            // preview panel.
            if (item.imageId == 0) {
                holder.actionView.setVisibility(View.GONE);
            } else {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setOnClickListener(new MessageImageClickListener(this, item));
            }
        } else {
            // Placeholder item: shows the "load more" row. While a page loads a recycled
            // placeholder row is kept; a missing view or a recycled message row is replaced.
            if (!WeShopMessageHistroyListView.isLoading(this.listView) || convertView == null || convertView.getTag() != null) {
                // A fresh load-more row shows only its message_more child; the progress, empty,
                // error, retry, icon and title children are hidden.
                view = this.inflater.inflate(R.layout.message_more, null);
                view.findViewById(R.id.message_more).setVisibility(View.VISIBLE);
                view.findViewById(R.id.more_progress).setVisibility(View.GONE);
                view.findViewById(R.id.more_empty).setVisibility(View.GONE);
                view.findViewById(R.id.more_error).setVisibility(View.GONE);
                view.findViewById(R.id.more_retry).setVisibility(View.GONE);
                view.findViewById(R.id.more_icon).setVisibility(View.GONE);
                view.findViewById(R.id.card_title).setVisibility(View.GONE);
                // Clicking the row advances the page and starts another history load.
                view.setOnClickListener(new RetryClickListener(this));
            } else {
                view = convertView;
            }

            return view;
        }

        return view;
    }
}
