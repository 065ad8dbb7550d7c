/*
 * Dismisses the page script's alert when its button is pressed, doing nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the alert that ContentShowChromeClient shows for a page script's alert().
 */
public final class ContentDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * The chrome client is not kept.
     */
    public ContentDialogCancelListener(ContentShowChromeClient chromeClient) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
