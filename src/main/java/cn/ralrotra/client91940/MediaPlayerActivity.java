/*
 * Sets up the player screen and prepares the stream asynchronously. MediaPreparedListener and the
 * click and seek listeners then drive playback through the static getters. The surface callbacks
 * attach the player to the display while the surface exists and detach it when the surface goes.
 * If setting the source fails, a toast is shown and the screen finishes. onDestroy stops the
 * scheduler before releasing the player.
 */
package cn.ralrotra.client91940;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.FinishClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the stream in the Url extra (video on the surface, or sound): a loading view until the
 * player is prepared, then play/pause, a seek bar and a "position / duration" clock that a
 * scheduler updates each second, and a close button. The player and scheduler stop with the
 * screen.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
    private MediaPlayer player;
    private ImageView playButton;
    private View loadingView;
    private TextView timeView;
    private TextView titleView;
    private SeekBar seekBar;
    /**
     * A single thread, so scheduled updates run one after another and never overlap. It is shut
     * down in onDestroy.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Bound to the main looper, so whatever is posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        setContentView(R.layout.mediaplayer);
        playButton = (ImageView) findViewById(R.id.media_play);
        loadingView = findViewById(R.id.media_loading);
        timeView = (TextView) findViewById(R.id.media_time);
        titleView = (TextView) findViewById(R.id.media_title);
        seekBar = (SeekBar) findViewById(R.id.media_seek);
        ((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
        playButton.setImageResource(R.drawable.media_pause);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.media_close).setOnClickListener(new FinishClickListener(this));
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPreparedListener(this));
        // Any exception from setting the source or queueing the preparation ends the screen.
        try {
            player.setDataSource(getIntent().getStringExtra("Url"));
            // Returns at once; the prepared listener is called when the stream is ready.
            player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.exception_getinfo), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The scheduler stops first, so no scheduled update can reach the player after release.
        scheduler.shutdownNow();
        player.release();
        super.onDestroy();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    /**
     * Size and format changes need no action.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Drops the display when the surface is destroyed; surfaceCreated attaches the new holder
        // if a surface comes back.
        player.setDisplay(null);
    }

    /** A time in milliseconds as minutes and seconds, e.g. 65000 as "01:05". */
    public static String formatTime(int ms) {
        // Integer division drops the remainder, so 65999 also gives "01:05". Minutes are not
        // capped at 59: 3725000 gives "62:05".
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
        return activity.player;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTimeView(MediaPlayerActivity activity) {
        return activity.timeView;
    }

    public static TextView getTitleView(MediaPlayerActivity activity) {
        return activity.titleView;
    }

    public static SeekBar getSeekBar(MediaPlayerActivity activity) {
        return activity.seekBar;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }
}
