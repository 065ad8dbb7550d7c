package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client91940.BaseActivity;

import java.util.List;

/**
 * A paged list's adapter: subclasses draw a row in getItemView; a row they leave unbound shows
 * as an empty view.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected final BaseActivity baseActivity;
    protected final ListPageInfo pageInfo;

    public BaseListAdapter(BaseActivity activity, ListPageInfo pageInfo, List items) {
        this.baseActivity = activity;
        this.pageInfo = pageInfo;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        return view != null ? view : new View(baseActivity);
    }
}
