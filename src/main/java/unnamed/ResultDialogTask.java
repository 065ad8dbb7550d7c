/*
 * Shows the outcome of an action on the given activity. When the result carries action items, it
 * starts the alert dialog activity for a result, passing the return code, the status, the first
 * item's UI control and the first item itself. Otherwise it shows a plain alert with the message
 * and a single button.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.ralrotra.client91940.component.AlertDialogActivity;

import java.io.Serializable;
import cn.ralrotra.client91940.R;

final class ResultDialogTask implements Runnable
{
    private ActionResult      result;
    private Activity activity;
    private String            msg;
    
    ResultDialogTask(ActionResult actionResult, Activity host, String s) {
        result = actionResult;
        activity = host;
        msg = s;
    }

    public final void run() {
        if(result != null && result.actionItems != null && result.actionItems.size() > 0) {
            Intent intent = new Intent(activity, AlertDialogActivity.class);
            intent.putExtra("ReturnCode", result.returnCode);
            intent.putExtra("Status", result.status);
            intent.putExtra("UIControl", ((ActionItem)result.actionItems.get(0)).uiControl);
            // The cast requires ActionItem to implement Serializable; if it does not, this line
            // throws ClassCastException.
            intent.putExtra("ActionItem", (Serializable)result.actionItems.get(0));
            activity.startActivityForResult(intent, 60234);
            return;
        }
        (new AlertDialog.Builder(activity)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(msg).setNegativeButton(R.string.dialog_ok, new DialogButtonHandler(this)).show();
    }
}
