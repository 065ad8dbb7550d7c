/*
 * Dismisses the exit dialog and leaves the screen as it is.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The exit dialog's cancel button: closes the dialog and stays.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
    /**
     * The touch listener is not kept.
     */
    ExitCancelListener(HtmlModeTouchListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
