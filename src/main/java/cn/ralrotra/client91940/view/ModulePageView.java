/*
 * Builds one module page: the page's module layout inside a scroll view, with the activity's touch
 * dispatch routed to that layout.
 */
package cn.ralrotra.client91940.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.ModulePage;
import unnamed.PageTouchCallback;

/**
 * Shows a module page: its modules in a scrolling column. A page with menu items gives them to
 * the slide menu.
 */
public class ModulePageView extends LinearLayout {
    public ModulePageLayout pageLayout;

    public ModulePageView(Context context) {
        super(context);
    }

    public void bind(BaseActivity activity, ActionItem item, ModulePage page) {
        // Clears any earlier page, so bind can be called again on the same view.
        removeAllViews();
        MyScrollViewTo scroll = new MyScrollViewTo(activity);
        pageLayout = new ModulePageLayout(activity, page);
        scroll.addView(pageLayout);
        activity.mainLayout.setOndispatchTouchEvent(new PageTouchCallback(pageLayout, activity));
        // An empty menu list leaves the shared menu items from an earlier page in place.
        if (page.menu.size() > 0)
            BaseMenuBar.serverItems = page.menu;
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
