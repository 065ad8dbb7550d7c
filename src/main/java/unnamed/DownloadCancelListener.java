/*
 * Dismisses the download question and starts nothing.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the download question without downloading.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {

    /**
     * The download listener is not kept.
     */
    public DownloadCancelListener(InnerWebDownloadListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
