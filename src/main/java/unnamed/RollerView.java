package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyRoller;

/**
 * RollerView.java
 *
 */

public final class RollerView extends LinearLayout {
    public MyRoller roller;

    /**
     * Inflates the roller layout into this view and keeps its roller.
     */
    public RollerView(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903111, this);
        roller = (MyRoller)findViewById(2131296552);
    }
}
