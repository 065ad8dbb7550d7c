/*
 * Finishes the alert activity itself, which takes the dialog with it; the pressed button and the
 * dialog argument are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.AlarmAlert;

/**
 * Cancel on the new-content alert: closes it.
 */
public class AlarmCancelListener implements DialogInterface.OnClickListener {
    private final AlarmAlert alert;

    public AlarmCancelListener(AlarmAlert alert) {
        this.alert = alert;
    }

    public void onClick(DialogInterface dialog, int which) {
        alert.finish();
    }
}
