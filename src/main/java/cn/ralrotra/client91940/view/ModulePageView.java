package cn.ralrotra.client91940.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.ModulePage;

/**
 * Shows a module page: its modules in a scrolling column.
 */
public class ModulePageView extends LinearLayout {
    public ModulePageLayout pageLayout;

    public ModulePageView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, ActionItem item, ModulePage page) {
        removeAllViews();
        ScrollView scroll = new ScrollView(activity);
        pageLayout = new ModulePageLayout(activity, page);
        scroll.addView(pageLayout);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
