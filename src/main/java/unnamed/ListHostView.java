/*
 * Inflates the list module layout into this container and exposes the list view it contains as the
 * public list field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyListView;
import cn.ralrotra.client91940.R;

/**
 * ListHostView.java
 *
 */

public final class ListHostView extends LinearLayout
{
    public MyListView list;

    public ListHostView(ModulePageLayout layout, Context context) {
        super(context);
        // The local alias refers to this same object, so the assignment below sets this view's own
        // field.
        ListHostView listhostholder = this;
        inflate(context, R.layout.module_list, this);
        listhostholder.list = (MyListView)findViewById(R.id.module_list);
    }
}
