/*
 * The constructor and onClick are both empty, and the adapter argument is ignored.
 */
package unnamed;

import android.view.View;

/**
 * Click action for option type 1: it does nothing, and the list offers no row of this type.
 */
final class MenuItem1ClickListener implements View.OnClickListener {

    MenuItem1ClickListener(OptionListAdapter adapter) {
    }

    public final void onClick(View view) {
    }
}
