/*
 * Shows a confirmation dialog. Yes hands this listener to LogoutConfirmListener; no has a null
 * listener, so the dialog simply closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client91940.R;

/**
 * Click action for option type 7: asks before logging out of the shop.
 */
final class MenuItem7ClickListener implements View.OnClickListener {
    /**
     * Kept so the dialog is built on the adapter's activity.
     */
    final OptionListAdapter parent;

    MenuItem7ClickListener(OptionListAdapter adapter) {
        this.parent = adapter;
    }

    public final void onClick(View view) {
        new AlertDialog.Builder(parent.activity)
                .setIcon(R.drawable.dialog_icon)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.shop_logout_confirm)
                .setPositiveButton(R.string.exit_confrim_yes, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.exit_confrim_no, null)
                .show();
    }
}
