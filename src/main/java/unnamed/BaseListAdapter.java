/*
 * Gives list screens one place to build rows: getView passes its arguments unchanged to the
 * subclass's getItemView.
 */
package unnamed;

import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client91940.BaseActivity;

/**
 * An adapter over one paged list of a screen (the subclass keeps the screen and the rows it is
 * given); subclasses make each row in getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    /**
     * The constructor keeps none of its arguments itself.
     */
    public BaseListAdapter(BaseActivity activity, ListPageInfo pageInfo, List list) {
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
