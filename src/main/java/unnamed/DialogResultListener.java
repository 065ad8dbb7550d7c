/*
 * Handles a dialog button press for an AlertDialogActivity. When the activity is set to finish on
 * click, its finish type picks the outcome: types 1, 2 and 6 set that value as the result code and
 * finish, 7 and 8 bring main to the front instead, and other types just finish. Otherwise the
 * activity's action, if any, is opened through ProductListLauncher.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client91940.component.AlertDialogActivity;
import cn.ralrotra.client91940.main;

public final class DialogResultListener
  implements DialogInterface.OnClickListener
{
  private AlertDialogActivity activity;
  
  public DialogResultListener(AlertDialogActivity paramAlertDialogActivity)
  {
    this.activity = paramAlertDialogActivity;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (AlertDialogActivity.isFinishOnClick(this.activity))
    {
      switch (AlertDialogActivity.getFinishType(this.activity))
      {
      case 1: 
        this.activity.setResult(1);
        break;
      case 2: 
        this.activity.setResult(2);
        break;
      case 6: 
        this.activity.setResult(6);
        break;
      case 7: 
      {
        Intent localIntent = new Intent(this.activity, main.class);
        // CLEAR_TOP with SINGLE_TOP removes the activities above a running main and hands it this
        // intent, rather than creating a new main.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivity(localIntent);
        // Returning here skips the finish() call below.
        return;
      }
      case 8: 
      {
        Intent localIntent = new Intent(this.activity, main.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The same as type 7, plus a RELOAD extra set to true for main to read.
        localIntent.putExtra("RELOAD", true);
        this.activity.startActivity(localIntent);
        return;
      }
      default: 
        break;
      }
      this.activity.finish();
    }
    else if (AlertDialogActivity.getAction(this.activity) != null)
    {
      ProductListLauncher.launch(this.activity, AlertDialogActivity.getAction(this.activity), null);
    }
  }
}
