/*
 * A cancelable progress dialog showing the loading message; the private constructor means it is
 * made only through create.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client91940.R;

/**
 * The "loading" dialog shown while a request runs.
 */
public final class LoadingDialog extends ProgressDialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Dismissing only while showing lets callers dismiss it again without effect, and a
        // dismiss before show does nothing.
        if (isShowing())
            super.dismiss();
    }
}
