/*
 * Called each second on the scheduler thread. It only posts a ProgressUpdateRunnable to the
 * activity's handler, so the player and views are read on the UI thread.
 */
package unnamed;

import cn.ralrotra.client91940.MediaPlayerActivity;

final class ProgressTickRunnable implements Runnable {
    final MediaPreparedListener parent;

    ProgressTickRunnable(MediaPreparedListener mediapreparedlistener) {
        parent = mediapreparedlistener;
    }

    public final void run() {
        MediaPlayerActivity.getHandler(parent.activity).post(new ProgressUpdateRunnable(this));
    }
}
