/*
 * Closes the dialog whose button was pressed, for any button id; the logistic view given to the
 * constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopLogisticView;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

  public DismissDialogClickListener(WeShopLogisticView view) {

  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {

    dialog.dismiss();
  }
}
