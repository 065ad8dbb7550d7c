package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyGridView;

/**
 * GridHostView.java
 *
 */

public final class GridHostView extends LinearLayout
{
    public MyGridView grid;

    /**
     * Inflates the grid layout into this view and keeps its grid for callers.
     */
    public GridHostView(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903108, this);
        grid = (MyGridView)findViewById(2131296549);
    }
}
