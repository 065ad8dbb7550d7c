/*
 * Seeks the player when the user drags the seek bar.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client91940.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public MediaSeekBarListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Only changes made by the user seek, so the progress set each second by
        // ProgressUpdateRunnable does not trigger a seek. Example: progress 250 of a max of 1000
        // on a 120000 ms clip gives 0.25 and seeks to 30000 ms.
        if (flag) {
            double d = (1.0D * (double) i) / (double) seekbar.getMax();
            MediaPlayerActivity.getPlayer(activity).seekTo((int) ((double) MediaPlayerActivity.getPlayer(activity).getDuration() * d));
            seekbar.setProgress(i);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
