package unnamed;

import android.view.View;

/**
 * Click action for option type 4. The first commit names nothing for this type and the list offers
 * no row of it.
 */
final class MenuItem4ClickListener implements View.OnClickListener {

    MenuItem4ClickListener(OptionListAdapter adapter) {
    }

    public final void onClick(View view) {
    }
}
