package unnamed;

import android.view.View;

/**
 * Click action for option type 6. The first commit names nothing for this type and the list offers
 * no row of it.
 */
final class MenuItem6ClickListener implements View.OnClickListener {

    MenuItem6ClickListener(OptionListAdapter adapter) {
    }

    public final void onClick(View view) {
    }
}
