/*
 * Drives the image viewer's overlay controls and its retry. Each touch shows the controls and
 * restarts a single three-second hide timer on the main looper. This object is itself the posted
 * hide task, so run is what hides them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.ralrotra.client91940.ImageViewerActivity;

/**
 * The image viewer's controls: a touch shows them and they hide again after three seconds without
 * one; retry loads the source again.
 */
public final class ViewerControl implements Runnable {
    private static final long HIDE_DELAY = 3000;
    private final ImageViewerActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ViewerControl(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public void handleTouch() {
        activity.controls.setVisibility(View.VISIBLE);
        // Removing the pending hide first keeps repeated touches from stacking timers, so the
        // controls stay up until three seconds after the last touch.
        handler.removeCallbacks(this);
        handler.postDelayed(this, HIDE_DELAY);
    }

    public void handleClick() {
        activity.retryView.setVisibility(View.GONE);
        new ImageViewerLoadTask(activity, ImageViewerActivity.getSource(activity)).execute();
    }

    /** Hides the controls. */
    public void run() {
        activity.controls.setVisibility(View.GONE);
    }
}
