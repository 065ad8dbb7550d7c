/*
 * Reads the stored user name, builds the message and shows a dialog whose positive button opens
 * account management through ManageAccountOpenListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client91940.R;

/**
 * Click action for option type 5: names the passport account stored on the phone and offers the
 * account management.
 */
final class MenuItem5ClickListener implements View.OnClickListener {
    final OptionListAdapter parent;

    MenuItem5ClickListener(OptionListAdapter adapter) {
        this.parent = adapter;
    }

    public final void onClick(View view) {
        // 0 is MODE_PRIVATE, the same preferences file the log-out listener clears.
        String name = parent.activity.getSharedPreferences("login", 0).getString("username", "");
        // Both the in-memory login string and the stored name must be non-empty; e.g. a stored
        // name with a cleared login string still reads as no account.
        String message = UrlHelper.loginString.length() == 0 || name.length() == 0
                ? parent.activity.getString(R.string.option_account_none)
                : parent.activity.getString(R.string.option_account_current) + name;
        new AlertDialog.Builder(parent.activity)
                .setTitle(R.string.manage_account_title)
                .setMessage(message)
                .setPositiveButton(R.string.manage_account_title, new ManageAccountOpenListener(this))
                .setNegativeButton(R.string.exit_confrim_no, null)
                .show();
    }
}
