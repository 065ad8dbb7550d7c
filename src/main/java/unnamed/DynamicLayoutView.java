/*
 * Inflates a layout chosen by its resource name into this row, then sizes it to the page's content
 * width, with the height set to five eighths of that width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;

/**
 * 动态加载布局的 View
 *
 */

public final class DynamicLayoutView extends LinearLayout {
	
    public View content;

    public DynamicLayoutView(ModulePageLayout layout, Context context, String s) {
        super(context);
        
        this.content = View.inflate(context, DisplayUtil.getLayoutId(context, s), this);
        // Example: a content width of 800 px gives a box of 800 by 500 px.
        LayoutParams layoutparams = new LayoutParams(ModulePageLayout.getContentWidth(layout), ModulePageLayout.getContentWidth(layout) * 5 / 8);
        
        content.setLayoutParams(layoutparams);
    }

}
