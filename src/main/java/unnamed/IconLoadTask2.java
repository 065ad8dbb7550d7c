/*
 * Gets the ad image on a background thread, from the file cache or by download, and then shows it
 * in the ad ImageView on the UI thread. On success it marks the ad as shown and, for ad type 0,
 * makes the image clickable. In every case it counts down the ad-ready latch so AdPopupTask can
 * continue.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client91940.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask2 extends AsyncTask {
    private Context context;
    private ImageView iconView;
    /**
     * Action items from advConfig; AdClickListener opens the first of them.
     */
    ArrayList items;
    final PhoneGap gap;

    public IconLoadTask2(PhoneGap phonegap, Context context, ImageView iconView, ArrayList items) {
        super();
        this.gap = phonegap;
        this.context = context;
        this.iconView = iconView;
        this.items = items;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // Any failure to download or decode gives a null bitmap. The ad then stays unshown, so
        // AdPopupTask skips the timed hide and releases the ad-closed latch itself.
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap);
            if (gap.advConfig.type == 0)
                iconView.setOnClickListener(new AdClickListener(this));
            PhoneGap.setAdShown(gap, true);
        }
        PhoneGap.getAdReadyLatch().countDown();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadBitmap((String[]) params);
    }

    // Loads the ad image from the file cache, or downloads it scaled to 60% of the screen width and caches it.
    private Bitmap loadBitmap(String... urls) {
        Bitmap bitmap = null;
        try {
            String url = urls[0];
            // The file name comes from the URL through DisplayUtil.toCacheKey, so the same URL
            // reuses the same stored PNG.
            String fileName = "ZHUI_ICONCACHE_" + DisplayUtil.toCacheKey(url) + ".png";
            if (gap.getFileStreamPath(fileName).exists()) {
                bitmap = BitmapFactory.decodeFile(gap.getFileStreamPath(fileName).getAbsolutePath());
            } else {
                Bitmap original = HttpClientHelper.fetchBitmap(context, url);
                int height = original.getHeight();
                int width = original.getWidth();
                int targetWidth = gap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                // The height keeps the aspect ratio. On a 1080-pixel-wide screen the target width
                // is 648, so a 400x200 image becomes 648x324.
                bitmap = Bitmap.createScaledBitmap(original, targetWidth, height * targetWidth / width, true);
                original.recycle();
                FileOutputStream stream = gap.openFileOutput(fileName, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
