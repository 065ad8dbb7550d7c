/*
 * Colours a picker row while it is pressed and puts its resting colour back afterwards. The
 * resting colours repeat the per-level rules in CityListAdapter.getView, so a change to one must
 * be made in both.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.view.WeShopSelectCityView;
import cn.ralrotra.client91940.R;

final class CityTouchListener
    implements android.view.View.OnTouchListener
{

    CityTouchListener(CityListAdapter listAdapter, int i)
    {
        super();
        adapter = listAdapter;
        position = i;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Returning false lets the click listener still receive the event.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            view.setBackgroundColor(view.getResources().getColor(R.color.city_row_pressed));
            return false;
        }
        // A move keeps the pressed colour. Up, cancel and any other action
        // restore the background.
        if(motionevent.getAction() != MotionEvent.ACTION_MOVE)
            switch(WeShopSelectCityView.getLevel(adapter.view))
            {
            // Any level other than 1 and 2 restores the plain colour on every row.
            default:
                view.setBackgroundResource(R.color.city_row);
                break;

            case 2:
                if(position == 0)
                    view.setBackgroundResource(R.color.city_row_header);
                else
                if(position == 1)
                    view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_row_header).replace("#ff", "#7f")));
                else
                    view.setBackgroundResource(R.color.city_row);
                break;

            case 1:
                if(position == 0)
                    view.setBackgroundResource(R.color.city_row_header);
                else
                    view.setBackgroundResource(R.color.city_row);
                break;
            }
        return false;
    }

    private CityListAdapter adapter;
    private int position;
}
