/*
 * Handles the yes button of the exit dialog built in HtmlModeTouchListener. It marks the activity
 * result OK, runs the application's cleanUp, then ends the whole process with System.exit(0), so
 * nothing queued after this click runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client91940.MyApplication;

final class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
    private HtmlModeTouchListener owner;

    ExitConfirmListener(HtmlModeTouchListener touchlistener) {
        owner = touchlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.cleanUp();
        System.exit(0);
    }
}
