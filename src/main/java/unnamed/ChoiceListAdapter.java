/*
 * Lists action items as choice rows for a gallery view and reuses row views through a holder kept
 * in the row tag. A row is highlighted when its position equals the view's selected index. Action
 * types 10 and 11 get an icon. Each row's text gets a listener that selects the item and reloads
 * the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.CListGalleryView;

import java.util.ArrayList;

public final class ChoiceListAdapter
  extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  final CListGalleryView view;

  public ChoiceListAdapter(CListGalleryView view, ArrayList arrayList)
  {
	this.view=view;
    this.items = arrayList;
    this.inflater = ((LayoutInflater)CListGalleryView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem item = (ActionItem)this.items.get(position);
    // A null item returns convertView as given, which is null when no row is being recycled.
    if (item != null)
    {
      ChoiceViewHolder holder;
      // A recycled row with no holder tag is not reused, and a fresh row is inflated instead.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        holder = (ChoiceViewHolder)convertView.getTag();
      }
      else
      {
        holder = new ChoiceViewHolder(this);
        convertView = this.inflater.inflate(R.layout.cmain_action_choice_item, null);
        holder.text = ((TextView)convertView.findViewById(R.id.choice_item_text));
        holder.icon = ((ImageView)convertView.findViewById(R.id.choice_item_image));
        convertView.setTag(holder);
      }
      if (CListGalleryView.getSelectedIndex(view) == position)
        holder.text.setTextColor(this.view.getResources().getColor(
            R.color.color_text_action));
      else
        holder.text.setTextColor(this.view.getResources().getColor(
            R.color.color_text_white));
      // Other action types leave the icon untouched, so a recycled row keeps the previous item's
      // icon.
      if (item.actionType == 10)
        holder.icon.setImageResource(R.drawable.classifyzone);
      else if (item.actionType == 11) {
    	  holder.icon.setImageResource(R.drawable.classifyicon);
      }
      holder.text.setText(item.title);
      // A new listener is attached on every bind, so the tap selects the item shown now.
      holder.text.setOnClickListener(new ChoiceItemClickListener(
          this, item));
    }
    return convertView;
  }
}
