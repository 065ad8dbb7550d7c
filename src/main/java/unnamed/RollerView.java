/*
 * Inflates the roller module layout into this container and exposes the roller view it contains
 * through the public roller field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyRoller;
import cn.ralrotra.client91940.R;

/**
 * RollerView.java
 *
 */

public final class RollerView extends LinearLayout {
    public MyRoller roller;

    public RollerView(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.module_roller, this);
        roller = (MyRoller)findViewById(R.id.module_roller);
    }
}
