/*
 * Inflates the grid module layout into this container and exposes the grid view found there
 * through the public grid field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyGridView;
import cn.ralrotra.client91940.R;

/**
 * GridHostView.java
 *
 */

public final class GridHostView extends LinearLayout
{
    public MyGridView grid;

    public GridHostView(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.module_grid, this);
        grid = (MyGridView)findViewById(R.id.module_grid);
    }
}
