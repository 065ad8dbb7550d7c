/*
 * Shows the places of the current picker level as rows, each with a CityTouchListener for the
 * pressed colour and a CityClickListener for selection. At level 1 row 0 gets the header colour,
 * and at level 2 rows 0 and 1 do; the other rows use the plain colour. These are the same colours
 * CityTouchListener puts back after a touch. The list passed in is stored directly, not copied.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopSelectCityView;

import java.util.ArrayList;
import cn.ralrotra.client91940.R;

public final class CityListAdapter extends BaseAdapter
{

    public CityListAdapter(WeShopSelectCityView selectCityView, Context context, ArrayList arraylist)
    {
        super();
        cities = new ArrayList();
        this.view = selectCityView;
        cities = arraylist;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return cities.size();
    }

    public final Object getItem(int i)
    {
        return cities.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View convertView, ViewGroup viewgroup)
    {
        City city = (City)cities.get(i);
        // A null entry returns convertView unchanged, which may be null.
        if(city != null)
        {
            CityViewHolder cityviewholder;
            // The tag check lets a recycled view without a CityViewHolder be replaced instead of
            // cast.
            if(convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CityViewHolder))
            {
                cityviewholder = (CityViewHolder)convertView.getTag();
            } else
            {
                cityviewholder = new CityViewHolder(this, (byte)0);
                convertView = inflater.inflate(R.layout.weshop_city_item, null);
                cityviewholder.nameView = (TextView)convertView.findViewById(R.id.city_name);
                convertView.setTag(cityviewholder);
            }
            if(!city.name.equals(""))
                cityviewholder.nameView.setText(city.name);
            convertView.setOnTouchListener(new CityTouchListener(this, i));
            // Any level other than 1 and 2 takes the default branch, where every row is plain.
            switch(WeShopSelectCityView.getLevel(view))
            {
            default:
                convertView.setBackgroundResource(R.color.city_row);
                break;

            case 2:
                if(i == 0)
                {
                    convertView.setBackgroundResource(R.color.city_row_header);
                    break;
                }
                // Example: a header colour string "#ff336699" becomes "#7f336699", alpha 127 of
                // 255; a string not starting with "#ff" is left unchanged.
                if(i == 1)
                {
                    // Same colour as the first row, at half opacity
                    convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(view).getString(R.color.city_row_header).replace("#ff", "#7f")));
                    break;
                } else
                {
                    convertView.setBackgroundResource(R.color.city_row);
                    break;
                }

            case 1:
                if(i == 0)
                {
                    convertView.setBackgroundResource(R.color.city_row_header);
                    break;
                } else
                {
                    convertView.setBackgroundResource(R.color.city_row);
                    break;
                }
            }
            // Touch and click listeners are set on every bind, replacing those left from a reused
            // row's earlier position.
            convertView.setOnClickListener(new CityClickListener(this, i));
        }
        return convertView;
    }

    /**
     * Public because CityClickListener reads it to fetch the tapped place.
     */
    public ArrayList cities;
    private LayoutInflater inflater;
    final WeShopSelectCityView view;
}
