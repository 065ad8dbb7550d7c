package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.view.CListGridView;

import java.util.ArrayList;

/**
 * Adapter for a row of tabs. The selected index gets its own text colour, and item types 10 and 11
 * get their own icons.
 */
public final class TabListAdapter extends BaseAdapter
{

    public TabListAdapter(CListGridView view, ArrayList arraylist)
    {
        super();
        gridView = view;
        items = arraylist;
        // "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE, taken from the grid's context.
        inflater = (LayoutInflater)CListGridView.getContext(view).getSystemService("layout_inflater");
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
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ActionItem actionitem = (ActionItem)items.get(i);
        // A null item returns the given view unchanged, which may be null.
        if(actionitem != null)
        {
            ViewHolder viewholder;
            // A reused view without a holder tag is inflated fresh, so the cast on the else branch
            // only sees views made here.
            if(view == null || view.getTag() == null)
            {
                viewholder = new ViewHolder(this);
                view = inflater.inflate(2130903084, null);
                viewholder.label = (TextView)view.findViewById(0x7f090055);
                viewholder.icon = (ImageView)view.findViewById(0x7f0900d9);
                view.setTag(viewholder);
            } else
            {
                viewholder = (ViewHolder)view.getTag();
            }
            // The colour is set on every bind because a recycled row may have shown the selected
            // tab before.
            if(CListGridView.getSelectedIndex(gridView) == i)
                viewholder.label.setTextColor(gridView.getResources().getColor(0x7f080061));
            else
                viewholder.label.setTextColor(gridView.getResources().getColor(0x7f080060));
            // Types other than 10 and 11 leave the icon as it is.
            if(actionitem.actionType == 10)
                viewholder.icon.setImageResource(0x7f02000a);
            else
            if(actionitem.actionType == 11)
                viewholder.icon.setImageResource(0x7f020009);
            viewholder.label.setText(actionitem.title);
            // The listener is on the label only, so taps elsewhere in the row are not handled
            // here.
            viewholder.label.setOnClickListener(new TabClickListener(this, actionitem));
        }
        return view;
    }

    private LayoutInflater inflater;
    final CListGridView gridView;
    private ArrayList items;
}
