/*
 * Serves bitmaps from a process-wide cache, or fetches them on a two-thread pool and posts them
 * back to the UI thread. Each view is tagged with the URL it last asked for. A finished download
 * is shown only if that tag still matches, so a recycled view never shows an older request's
 * picture. A failed fetch is logged, and a null bitmap is neither cached nor shown.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads images on its own worker threads into image views, keeping the ones loaded in memory. The
 * view shows the placeholder until its own picture arrives.
 */
public final class ImageLoader {
    /**
     * Static, so every loader instance and activity shares it; guarded by its own lock because
     * pool threads write while the UI thread reads.
     */
    private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final ThreadPoolExecutor workers = new ThreadPoolExecutor(2, 2, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Activity activity;

    public ImageLoader(Activity activity) {
        this.activity = activity;
        // Lets even the two core threads end after five idle seconds; the unbounded queue makes
        // extra tasks wait rather than be refused.
        workers.allowCoreThreadTimeOut(true);
    }

    public void loadImage(Context context, String url, ImageView view, int width, int height, Object tag, int source) {
        loadImage(context, url, view, null, width, height, tag, source);
    }

    public void loadImage(final Context context, final String url, final ImageView view, Bitmap placeholder, int width, int height, Object tag, int source) {
        if (view == null)
            return;
        // Tagging comes first: e.g. a row reused for URL B while A still downloads gets tag B, so
        // A is cached but not shown.
        view.setTag(url);
        Bitmap cached;
        synchronized (cache) {
            cached = cache.get(url);
        }
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // With no placeholder the view keeps its previous bitmap until the new one arrives.
        if (placeholder != null)
            view.setImageBitmap(placeholder);
        if (url == null || url.length() == 0)
            return;
        workers.execute(new Runnable() {
            public void run() {
                try {
                    final Bitmap bitmap = HttpClientHelper.fetchBitmap(context, url);
                    if (bitmap == null)
                        return;
                    synchronized (cache) {
                        cache.put(url, bitmap);
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (url.equals(view.getTag()))
                                view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    ApiClient.log("ImageLoader", url + ": " + e);
                }
            }
        });
    }
}
