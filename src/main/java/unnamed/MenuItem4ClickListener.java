/*
 * The constructor and onClick are both empty, and the adapter argument is ignored.
 */
package unnamed;

import android.view.View;

/**
 * Click action for option type 4: it does nothing, and the list offers no row of this type.
 */
final class MenuItem4ClickListener implements View.OnClickListener {

    MenuItem4ClickListener(OptionListAdapter adapter) {
    }

    public final void onClick(View view) {
    }
}
