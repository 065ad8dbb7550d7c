/*
 * Dialog button handler whose click does nothing; the login view passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  public EmptyDialogClickListener(WeShopLoginView view) {}

  @Override
  public final void onClick(DialogInterface dialog, int id) {

  }
}
