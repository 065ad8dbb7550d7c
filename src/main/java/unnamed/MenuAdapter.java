/*
 * Builds the rows of a menu bar's list from action items and reuses row views through a holder
 * kept in the row tag. Action types 100, 101, 102 and 105 get fixed icons, labels and click
 * handlers. Any other item first tries to pick a built-in icon by matching its action id, zone id
 * and title against localized keywords. If no built-in icon matches, the item's remote icon is
 * loaded instead, and the row opens through MenuItemClickListener. Rows are bound only in getView,
 * and each bind replaces the row's listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuAdapter
  extends BaseAdapter
{
  Activity activity;
  final BaseMenuBar menuBar;
  private ArrayList items;
  private LayoutInflater inflater;
  String currentName;

  public MenuAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String currentName)
  {
    this.menuBar = menuBar;
    this.activity = activity;
    this.items = items;
    this.currentName = currentName;
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
    // A null item returns convertView as given, which may be null.
    if (item != null)
    {
      MenuViewHolder holder;
      // The instanceof check means a recycled row tagged with anything else is replaced by a fresh
      // inflation.
      if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof MenuViewHolder))
      {
        holder = (MenuViewHolder)convertView.getTag();
      }
      else
      {
        holder = new MenuViewHolder(this);
        convertView = this.inflater.inflate(R.layout.main_list_item_menu, null);
        holder.icon = ((ImageView)convertView.findViewById(R.id.image));
        holder.text = ((TextView)convertView.findViewById(R.id.text));
        convertView.setTag(holder);
      }
      // Fixed types ignore the item's title and icon URL and use localized labels and drawables.
      switch (item.actionType)
      {
      case 100:
        holder.icon.setBackgroundResource(R.drawable.menu_home);
        holder.text.setText(this.menuBar.getResources().getString(R.string.menu_home));
        // MenuHomeClickListener collapses the menu and returns to the main activity.
        convertView.setOnClickListener(new MenuHomeClickListener(this));
        break;
      case 101:
        holder.icon.setBackgroundResource(R.drawable.menu_options);
        holder.text.setText(this.menuBar.getResources().getString(R.string.menu_options));
        convertView.setOnClickListener(new MenuOptionClickListener(this));
        break;
      case 102:
        holder.icon.setBackgroundResource(R.drawable.menu_action);
        holder.text.setText(this.menuBar.getResources().getString(R.string.menu_action));
        convertView.setOnClickListener(new MenuActionClickListener(this));
        break;
      case 105:
        holder.icon.setBackgroundResource(R.drawable.menu_reload);
        holder.text.setText(this.menuBar.getResources().getString(R.string.menu_reload));
        convertView.setOnClickListener(new MenuExtraClickListener(this));
        break;
      default:
        {
          // pick a built-in icon from the action id and title, else load the item's icon
          int iconRes = 0;
          // Any exception during matching is dropped; iconRes is assigned only at the end of a
          // branch, so it stays zero and the remote icon is tried.
          try
          {
            Context context = this.activity;
            int zid = item.zid;
            int actionId = item.actionId;
            String title = item.title;
            // Tests run in order and the first match wins; for example, action id 500 with a title
            // holding both the cart and order keywords gets the cart icon. A title holding the
            // share or recommend keyword gets the share icon ahead of the about, help and search
            // tests.
            if (actionId == 401)
              iconRes = R.drawable.home_user;
            else if ((zid == 5) && (actionId == 1) && (title.indexOf(context.getString(R.string.menu_word_news)) != -1))
              iconRes = R.drawable.menu_news;
            else if ((actionId == 500) && (title.indexOf(context.getString(R.string.menu_word_favorite)) != -1))
              iconRes = R.drawable.menu_favorite;
            else if ((actionId == 500) && (title.indexOf(context.getString(R.string.menu_word_cart)) != -1))
              iconRes = R.drawable.menu_cart;
            else if (actionId == 800)
              iconRes = R.drawable.menu_special;
            else if ((actionId == 500) && (title.indexOf(context.getString(R.string.menu_word_order)) != -1))
              iconRes = R.drawable.menu_order;
            else if ((actionId == 500) && (title.indexOf(context.getString(R.string.menu_word_message)) != -1))
              iconRes = R.drawable.menu_message;
            else if ((actionId == 500) && (title.indexOf(context.getString(R.string.menu_word_friend)) != -1))
              iconRes = R.drawable.menu_friend;
            else if ((title.indexOf(context.getString(R.string.menu_word_share)) == -1)
                && (title.indexOf(context.getString(R.string.menu_word_recommend)) == -1))
            {
              // Reached only when the title has neither the share nor the recommend keyword; if
              // about, help and search don't match either, action id 500 falls back to the more
              // icon and every other id stays at zero.
              if (title.indexOf(context.getString(R.string.menu_word_about)) != -1)
                iconRes = R.drawable.menu_about;
              else if (title.indexOf(context.getString(R.string.menu_word_help)) != -1)
                iconRes = R.drawable.menu_help;
              else if (title.indexOf(context.getString(R.string.menu_word_search)) != -1)
                iconRes = R.drawable.menu_search;
              else if (actionId == 500)
                iconRes = R.drawable.menu_more;
              else
                iconRes = 0;
            }
            else
              iconRes = R.drawable.menu_share;
          }
          catch (Exception e)
          {
          }
          // When no built-in icon matches and the URL is empty, the icon is left as the recycled
          // row had it.
          if (iconRes != 0)
          {
            holder.icon.setBackgroundResource(iconRes);
          }
          else if (!item.iconUrl.equals(""))
          {
            // The item's own URL is rewritten, so later binds already hold the 64x64 form and find
            // no 32x32 text to replace.
            item.iconUrl = item.iconUrl.replace("32x32", "64x64");
            // Loaded at 128 by 128 pixels with no default image.
            BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
          }
          // An empty title clears the text a recycled row may still show.
          if (!item.title.equals(""))
            holder.text.setText(item.title);
          else
            holder.text.setText("");
          convertView.setOnClickListener(new MenuItemClickListener(this, item));
          break;
        }
      }
    }
    return convertView;
  }
}
