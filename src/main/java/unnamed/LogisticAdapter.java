/*
 * Feeds logistic entries to a list view, one row per entry, and keeps a LogisticItemHolder in each
 * row's tag to skip repeated lookups. Row 0 gets the current-step background and white text; every
 * other row gets the history background and grey text. Each row shows the entry's precomputed date
 * label, its time cut to hours and minutes, and its content.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
  private WeShopLogisticView logisticView;

  private BaseActivity activity;

  private LayoutInflater inflater;

  /**
   * A raw list of LogisticEntry; getCount reads its size, so it must not be null.
   */
  private List entries;

  public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List entries) {
    this.logisticView = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
    this.entries = entries;
  }

  /**
   * This only swaps the reference, so the caller must call notifyDataSetChanged afterwards.
   */
  public final void setEntries(List list) {
    this.entries = list;
  }

  @Override
  public final int getCount() {
    return this.entries.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.entries.get(position);
  }

  @Override
  public final long getItemId(int id) {
    // Returns the position itself as the id.
    return id;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    LogisticItemHolder holder;

    // A recycled view with no tag carries no holder, so it is handled like a fresh inflate.
    if (convertView == null || convertView.getTag() == null) {
      holder = new LogisticItemHolder(this.logisticView);

      // 加载布局
      convertView = inflater.inflate(R.layout.weshop_order_logistic_item, null);

      holder.dateLabel = (TextView) convertView.findViewById(R.id.date_label);
      holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
      holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
      holder.background = (RelativeLayout) convertView.findViewById(R.id.background);

      // 绑定控件
      convertView.setTag(holder);
    } else {
      holder = (LogisticItemHolder) convertView.getTag();
    }

    // 调整第一条物流消息样式
    if (position == 0) {
      // Colours are reset on every call, not only for new rows, because a recycled view may still
      // carry the first row's style.
      holder.background.setBackgroundResource(R.drawable.weshop_logistic_current);

      holder.timeText.setTextColor(this.logisticView.getResources().getColor(android.R.color.white));
      holder.contentText.setTextColor(this.logisticView.getResources().getColor(android.R.color.white));
    } else {
      holder.background.setBackgroundResource(R.drawable.weshop_logistic_history);

      holder.timeText.setTextColor(Color.parseColor("#444649"));
      holder.contentText.setTextColor(Color.parseColor("#444649"));
    }

    LogisticEntry entry = (LogisticEntry) this.entries.get(position);

    // An empty label means the entry is on the same day as an earlier header, so the label is
    // hidden, and GONE also removes its space.
    if (entry.dateLabel.equals("")) {
      holder.dateLabel.setVisibility(View.GONE);
    } else {
      holder.dateLabel.setVisibility(View.VISIBLE);
      holder.dateLabel.setText(entry.dateLabel);
    }

    // Keeps the text between the first space and the last colon, so a time part like 14:05:33
    // shows as 14:05.
    holder.timeText.setText(entry.time.substring(entry.time.indexOf(" ") + 1, entry.time.lastIndexOf(":")));
    holder.contentText.setText(entry.content);

    return convertView;
  }
}
