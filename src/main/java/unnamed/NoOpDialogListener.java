/*
 * Dialog button handler that does nothing, so the button only closes the dialog; the activity
 * argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.BaseActivity;

public final class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {
    public NoOpDialogListener(BaseActivity baseactivity) {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
