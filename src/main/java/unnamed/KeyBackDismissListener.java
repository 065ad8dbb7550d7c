/*
 * Ties the dialog's lifetime to its AlertDialogActivity, so leaving the dialog with Back also
 * closes the activity behind it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ralrotra.client91940.component.AlertDialogActivity;

public final class KeyBackDismissListener
  implements DialogInterface.OnKeyListener
{
  private AlertDialogActivity activity;
  
  public KeyBackDismissListener(AlertDialogActivity paramAlertDialogActivity)
  {
    this.activity = paramAlertDialogActivity;
  }
  
  /**
   * Back closes the dialog and finishes its activity. Returning true consumes
   * every key.
   */
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      paramDialogInterface.dismiss();
      // Finishing as well as dismissing keeps the activity from staying open with no dialog on it.
      this.activity.finish();
    }
    return true;
  }
}
