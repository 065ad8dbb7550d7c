package unnamed;

import android.view.View;

/**
 * Click action for option type 1. The first commit names nothing for this type and the list offers
 * no row of it.
 */
final class MenuItem1ClickListener implements View.OnClickListener {

    MenuItem1ClickListener(OptionListAdapter adapter) {
    }

    public final void onClick(View view) {
    }
}
