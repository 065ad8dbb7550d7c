/*
 * Toggles playback on click, using the player's own isPlaying state rather than a stored flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.MediaPlayerActivity;
import cn.ralrotra.client91940.R;

public final class PlayPauseClickListener implements android.view.View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onClick(View view) {
        if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
            // The button shows the action that is now available: the play icon once paused, the
            // pause icon once playing.
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_play);
            MediaPlayerActivity.getPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_pause);
            MediaPlayerActivity.getPlayer(activity).start();
        }
    }
}
