/*
 * Backs the grid view's tab strip. Each row inflates clist_tab_item and keeps its label and icon
 * in a ViewHolder stored as the view's tag. It then sets the ActionItem's title, an icon chosen by
 * action type, a text color chosen by selection, and a TabClickListener on the label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.CListGridView;

import java.util.ArrayList;
import cn.ralrotra.client91940.R;

public final class TabListAdapter extends BaseAdapter
{

    public TabListAdapter(CListGridView view, ArrayList arraylist)
    {
        super();
        gridView = view;
        items = arraylist;
        // The inflater is taken from the grid's context.
        inflater = (LayoutInflater)CListGridView.getContext(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ActionItem actionitem = (ActionItem)items.get(i);
        if(actionitem != null)
        {
            ViewHolder viewholder;
            // A recycled view without a holder tag is treated as no view, and a new row is
            // inflated.
            if(view == null || view.getTag() == null)
            {
                viewholder = new ViewHolder(this);
                view = inflater.inflate(R.layout.clist_tab_item, null);
                viewholder.label = (TextView)view.findViewById(R.id.module_title);
                viewholder.icon = (ImageView)view.findViewById(R.id.clist_tab_icon);
                view.setTag(viewholder);
            } else
            {
                viewholder = (ViewHolder)view.getTag();
            }
            // Only the row whose position equals the grid's selected index gets the action color;
            // every other row gets white.
            if(CListGridView.getSelectedIndex(gridView) == i)
                viewholder.label.setTextColor(gridView.getResources().getColor(R.color.color_text_action));
            else
                viewholder.label.setTextColor(gridView.getResources().getColor(R.color.color_text_white));
            // Types 10 and 11 set an icon; any other type sets none, so a recycled row keeps the
            // icon from its previous item.
            if(actionitem.actionType == 10)
                viewholder.icon.setImageResource(R.drawable.classifyzone);
            else
            if(actionitem.actionType == 11)
                viewholder.icon.setImageResource(R.drawable.classifyicon);
            viewholder.label.setText(actionitem.title);
            viewholder.label.setOnClickListener(new TabClickListener(this, actionitem));
        }
        // For a null item the passed view is returned unchanged, and it may be null.
        return view;
    }

    private LayoutInflater inflater;
    final CListGridView gridView;
    private ArrayList items;
}
