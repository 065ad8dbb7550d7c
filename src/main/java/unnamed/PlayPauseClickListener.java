package unnamed;

import android.view.View;

import cn.ralrotra.client91940.MediaPlayerActivity;

public final class PlayPauseClickListener implements android.view.View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity mediaplayeractivity) {
        activity = mediaplayeractivity;
    }

    public final void onClick(View view) {
        if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(0x7f02016d);
            MediaPlayerActivity.getPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(0x7f02016c);
            MediaPlayerActivity.getPlayer(activity).start();
        }
    }
}
