/*
 * Only dismisses the alert that ResultDialogTask shows.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The button of ResultDialogTask's alert: it closes the alert.
 */
final class DialogButtonHandler implements DialogInterface.OnClickListener {

    /**
     * The task is not kept.
     */
    DialogButtonHandler(ResultDialogTask task) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
