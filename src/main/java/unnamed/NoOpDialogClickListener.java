/*
 * Dialog button listener whose onClick does nothing, so pressing the button only lets the dialog
 * close; the view given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;

public final class NoOpDialogClickListener
    implements DialogInterface.OnClickListener
{

    public NoOpDialogClickListener(WeShopReceiverAddressAddView addView)
    {
        super();
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
