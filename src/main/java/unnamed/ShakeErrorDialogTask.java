/*
 * Shows an alert on the shake view's activity saying the shake failed, with only an OK button,
 * which is handled by ShakeErrorCancelListener.
 */
package unnamed;

import cn.ralrotra.client91940.view.CShakeView;
import cn.ralrotra.client91940.R;

public final class ShakeErrorDialogTask
    implements Runnable
{

    public ShakeErrorDialogTask(CShakeView cshakeview)
    {
        view = cshakeview;
    }

    public final void run()
    {
        try
        {
            (new android.app.AlertDialog.Builder(CShakeView.getActivity(view))).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.shake_failed).setNegativeButton(R.string.dialog_ok, new ShakeErrorCancelListener(this)).show();
            return;
        }
        catch(Exception exception)
        {
            // An exception from building or showing the dialog is printed, and no dialog appears.
            exception.printStackTrace();
        }
    }

    private CShakeView view;
}
