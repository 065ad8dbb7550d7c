/*
 * Adapter for the option menu list. Each MenuItemData row shows its title and an icon found by
 * name through DisplayUtil. The item type picks the click listener, and the position is passed to
 * a touch listener. Views are reused through a MenuItemHolder in the tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
  final OptionListActivity activity;
  private LayoutInflater inflater;
  /**
   * The constructor replaces this empty list with the list it is given.
   */
  ArrayList items = new ArrayList();

  public OptionListAdapter(OptionListActivity paramOptionListActivity, Context paramContext, ArrayList paramArrayList) {
    this.activity = paramOptionListActivity;
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
    // The type code is returned as the item ID instead of the position.
    return ((MenuItemData)this.items.get(paramInt)).type;
  }

  public final View getView(final int position, View paramView, ViewGroup paramViewGroup) {
    MenuItemData localMenuItemData = (MenuItemData)this.items.get(position);
    // A null item skips all binding, and the given convertView, which may be null, is returned.
    if (localMenuItemData != null) {
        MenuItemHolder holder = null;
        // Any tagged view is cast to MenuItemHolder, so this list must only recycle its own rows.
        if ((paramView != null) && (paramView.getTag() != null)) {
            holder = (MenuItemHolder)paramView.getTag();
        } else {
            holder = new MenuItemHolder(this);
            paramView = this.inflater.inflate(R.layout.optionlist_item, null);
            holder.title = ((TextView)paramView.findViewById(R.id.optionitem_tvtitle));
            holder.icon = ((ImageView)paramView.findViewById(R.id.optionitem_ivicon));
            paramView.setTag(holder);
        }

				holder.title.setText(localMenuItemData.title);

				// With shifted icons, position 0 uses icon_menu0 and positions 1–5 use
				// icon_menuN+1; position 3, for example, gets "icon_menu4", and icon_menu1 is
				// skipped. Positions from 6 up get no icon set here.
				if (activity.shiftMenuIcons) {
					switch (position) {
					case 0:
						holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + position));
						break;
					case 1:
						holder.icon.setImageResource(DisplayUtil
								.getDrawableId(this.activity, "icon_menu" + (position + 1)));
						break;
					case 2:
						holder.icon.setImageResource(DisplayUtil
								.getDrawableId(this.activity, "icon_menu" + (position + 1)));
						break;
					case 3:
						holder.icon.setImageResource(DisplayUtil
								.getDrawableId(this.activity, "icon_menu" + (position + 1)));
						break;
					case 4:
						holder.icon.setImageResource(DisplayUtil
								.getDrawableId(this.activity, "icon_menu" + (position + 1)));
						break;
					case 5:
						holder.icon.setImageResource(DisplayUtil
								.getDrawableId(this.activity, "icon_menu" + (position + 1)));
						break;
					}
				} else {
					// Without the shift, the icon name is icon_menu followed by the position.
					holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity,
							"icon_menu" + position));
				}

				// Types 1–7 each get their own listener; type 2 opens the local settings screen.
				// Other types get no click listener.
				switch (localMenuItemData.type) {
				case 1:
					paramView.setOnClickListener(new MenuItem1ClickListener(this));
					break;
				case 2:
					paramView.setOnClickListener(new MenuLocalSettingsListener(this));
					break;
				case 3:
					paramView.setOnClickListener(new MenuItem3ClickListener(this));
					break;
				case 4:
					paramView.setOnClickListener(new MenuItem4ClickListener(this));
					break;
				case 5:
					paramView.setOnClickListener(new MenuItem5ClickListener(this));
					break;
				case 6:
					paramView.setOnClickListener(new MenuItem6ClickListener(this));
					break;
				case 7:
					paramView.setOnClickListener(new MenuItem7ClickListener(this));
					break;
				}

				// A new touch listener carrying the row's position is attached on every bind.
				paramView.setOnTouchListener(new MenuTouchListener(this,
						position));

				// This resets the whole list's background on every getView call.
				activity.listView.setBackgroundResource(R.drawable.list_pressed);

			}
			return paramView;
		}
	}
