/*
 * Runs once the MediaPlayer is prepared. It swaps the loading view for the time display, sets the
 * title text, starts playback and begins a once-per-second progress tick.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client91940.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onPrepared(MediaPlayer mediaplayer) {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(activity).setText("film");
        mediaplayer.start();
        // The tick runs on the activity's scheduler thread, starting one second in;
        // ProgressTickRunnable moves each update onto the UI handler.
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTickRunnable(this),
                1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
