/*
 * List adapter for the latest-message list. It reads the list it was given, so rows added to that
 * list appear after notifyDataSetChanged. Each message row is inflated once and its views are kept
 * in a LastViewHolder tag. The row is then filled with the title, unread count, content, formatted
 * time and image, and gets a click listener for its message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;
import cn.ralrotra.client91940.R;

public final class LastMessageAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    private List messages;
    BaseActivity activity;
    private WeShopMessageLastListView listView;

    public LastMessageAdapter(WeShopMessageLastListView listView, BaseActivity activity, ListPageInfo page, List list) {
        super(activity, page, list);
        this.listView = listView;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.messages = list;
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
    public final View getItemView(int pos, View convertView, ViewGroup parent) {
        LastViewHolder holder;
        LastMessage message = (LastMessage) this.messages.get(pos);
        // Items with id 0 are not filled here; whatever convertView was passed in is returned
        // unchanged.
        if (((LastMessage) this.messages.get(pos)).id != 0) {
            // A recycled view without a tag is not a message row, so a new one is inflated.
            if (convertView == null || convertView.getTag() == null) {
                convertView = this.inflater.inflate(R.layout.message_last_row, null);
                holder = new LastViewHolder(this.listView);
                holder.imageView = (ImageView) convertView.findViewById(R.id.feed_avatar);
                holder.titleView = (TextView) convertView.findViewById(R.id.last_title);
                holder.countView = (TextView) convertView.findViewById(R.id.last_count);
                holder.contentView = (TextView) convertView.findViewById(R.id.last_content);
                holder.timeView = (TextView) convertView.findViewById(R.id.last_time);
                convertView.setTag(holder);
            } else {
                holder = (LastViewHolder) convertView.getTag();
            }

            holder.titleView.setText(message.title);
            // The unread badge stays hidden but keeps its space at 0, shows the exact count up to
            // 99 and is capped above that; e.g. 7 shows "7" and 150 shows "99+".
            if (message.unreadCount == 0) {
                holder.countView.setVisibility(View.INVISIBLE);
            } else {
                holder.countView.setVisibility(View.VISIBLE);
                if (message.unreadCount > 99) {
                    holder.countView.setText("99+");
                } else {
                    holder.countView.setText(new StringBuilder(String.valueOf(message.unreadCount)).toString());
                }
            }

            holder.contentView.setText(message.content);
            try {
                // The time is parsed with the input format and printed with the output format; a
                // null or empty time skips setting the text, and a parse error is only printed.
                if (!(message.time == null || message.time.equals(""))) {
                    holder.timeView.setText(WeShopMessageLastListView.getOutputDateFormat(this.listView).format(WeShopMessageLastListView.getInputDateFormat(this.listView).parse(message.time)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, message.imageUrl, 0, 0), holder.imageView, 0, 0, null, 0);
            // A new listener is attached on each bind, so a recycled row opens the message it
            // currently shows.
            convertView.setOnClickListener(new LastItemClickListener(this, message));
        }

        return convertView;
    }
}
