/*
 * Creates the pool and loads the shake sound under key 1 at construction. The manager, pool and id
 * map are all public, for the caller to play sounds with.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.ralrotra.client91940.R;

/**
 * The shake view's sounds, loaded into a SoundPool on the music stream; 1 is the shake sound.
 */
public class SoundPlayer {
    public final AudioManager audioManager;
    /**
     * The pool plays at most one stream at a time. The last argument is the sample-rate converter
     * quality.
     */
    public final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    public final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

    public SoundPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // load returns the pool's sound id, which is stored under key 1. Loading runs
        // asynchronously, so playing the sound at once may give silence.
        soundIds.put(1, soundPool.load(context, R.raw.shake, 1));
    }
}
