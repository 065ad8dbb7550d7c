package unnamed;

import cn.ralrotra.client91940.view.CShakeView;

/**
 * Shows a shake error alert with a single negative button. Any exception while building or showing
 * it is printed and dropped.
 */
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
            (new android.app.AlertDialog.Builder(CShakeView.getActivity(view))).setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(0x7f0700dc).setNegativeButton(0x7f070029, new ShakeErrorCancelListener(this)).show();
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private CShakeView view;
}
