/*
 * Dialog button handler for PaylistActivity. It closes the dialog, returns payInfo.resultCode as
 * the activity result and finishes the activity, the same result PayResultHandler sets on success.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener {
   private PaylistActivity activity;

   public PayDismissListener(PaylistActivity paylistactivity) {
       this.activity = paylistactivity;
   }

   @Override
   public final void onClick(DialogInterface dialoginterface, int which) {
       dialoginterface.dismiss();
       activity.setResult(activity.payInfo.resultCode);
       activity.finish();
   }
}
