/*
 * Inflates the list module layout into this container and exposes its list view through the public
 * list field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyListView;
import cn.ralrotra.client91940.R;

/**
 * 列表的存根
 *
 */

public final class ListHostLayout extends LinearLayout {
	
    public MyListView list;

    public ListHostLayout(ModulePageLayout modulepagelayout, Context context) {
        super(context);
        inflate(context, R.layout.module_list, this);  // 将 XML 文件定义的布局实例化到 this 对象中！
        // The lookup has to follow inflate, because the list exists in this hierarchy only after
        // the layout is attached.
        list = (MyListView)findViewById(R.id.module_list);
    }
}
