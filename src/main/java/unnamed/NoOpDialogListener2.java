/*
 * Dialog button handler with an empty body; the ShareActivity argument is ignored and no state is
 * touched.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client91940.ShareActivity;

public final class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    public NoOpDialogListener2(ShareActivity shareactivity) {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
    }
}
