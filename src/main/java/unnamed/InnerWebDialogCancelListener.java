/*
 * Dismisses the dialog whichever button was pressed; the chrome client passed to the constructor
 * is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the alert that InnerWebChromeClient shows for a page script's alert().
 */
public final class InnerWebDialogCancelListener implements DialogInterface.OnClickListener {

    public InnerWebDialogCancelListener(InnerWebChromeClient chromeClient) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
