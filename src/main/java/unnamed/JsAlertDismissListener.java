/*
 * Dismisses the dialog whichever button was pressed; the HtmlChromeClient given to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The button of a page's alert shown by HtmlChromeClient: closes the dialog.
 */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
    JsAlertDismissListener(HtmlChromeClient client) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
