/*
 * A RelativeLayout that inflates the option list layout into itself and wires up the activity. It
 * sets activity.listView with a 1 px divider before initOptionList runs, and the adapter's getView
 * later uses activity.listView.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.OptionListActivity;
import cn.ralrotra.client91940.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context){
		super(context);
		inflate(context, R.layout.optionlist_layout, this);
		activity.listView = ((ListView)findViewById(R.id.optionlvlist));
		activity.listView.setDividerHeight(1);
		OptionListActivity.initOptionList(activity);
	}
}
