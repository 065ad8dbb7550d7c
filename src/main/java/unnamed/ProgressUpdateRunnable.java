/*
 * Refreshes the time text and seek bar while the player is playing; a paused player leaves both
 * unchanged.
 */
package unnamed;

import cn.ralrotra.client91940.MediaPlayerActivity;

final class ProgressUpdateRunnable implements Runnable {
    private ProgressTickRunnable parent;

    ProgressUpdateRunnable(ProgressTickRunnable tickRunnable) {
        parent = tickRunnable;
    }

    public final void run() {
        if (MediaPlayerActivity.getPlayer(parent.parent.activity).isPlaying()) {
            // The position is a float so that f / i divides in floating point. Example: 30000 ms
            // of 120000 ms with a bar max of 1000 sets progress 250.
            float f = MediaPlayerActivity.getPlayer(parent.parent.activity).getCurrentPosition();
            int i = MediaPlayerActivity.getPlayer(parent.parent.activity).getDuration();
            android.widget.TextView textview = MediaPlayerActivity.getTimeView(parent.parent.activity);
            String positionText = MediaPlayerActivity.formatTime((int) f);
            String durationText = MediaPlayerActivity.formatTime(i);
            textview.setText((new StringBuilder()).append(positionText).append(" / ").append(durationText).toString());
            int j = (int) (f / i * MediaPlayerActivity.getSeekBar(parent.parent.activity).getMax());
            // This progress change does not come from the user, so MediaSeekBarListener does not
            // seek on it.
            MediaPlayerActivity.getSeekBar(parent.parent.activity).setProgress(j);
        }
    }
}
