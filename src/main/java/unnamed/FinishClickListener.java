/*
 * Finishes the MediaPlayerActivity it was built with whenever the attached view is clicked, so a
 * close control needs no activity code of its own.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.MediaPlayerActivity;

public final class FinishClickListener implements android.view.View.OnClickListener {
    private MediaPlayerActivity activity;

    public FinishClickListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
