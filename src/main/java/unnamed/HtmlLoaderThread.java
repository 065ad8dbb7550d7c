package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.HtmlModeActivity;

/**
 * Loads a web-mode screen off the UI thread: shows the splash ad when its interval has passed,
 * waits until its image is ready, fades it out after its display time and then has HtmlModeHolder
 * build the page.
 */
public class HtmlLoaderThread implements Runnable {
    public final HtmlModeActivity activity;

    public HtmlLoaderThread(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        HtmlModeActivity.setLoader(activity, new AdLoader(activity.getSharedPreferences("login", Context.MODE_PRIVATE)));
        try {
            final AdInfo ad = activity.adInfo;
            if (ad != null) {
                Date next = dateFormat.parse(HtmlModeActivity.getLoader(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
                next.setTime(next.getTime() + ad.intervalMinutes * 60000L);
                if (next.before(now)) {
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showAd(ad);
                        }
                    });
                } else {
                    HtmlModeActivity.getReadyLatch().countDown();
                }
            } else {
                HtmlModeActivity.getReadyLatch().countDown();
            }
            HtmlModeActivity.getReadyLatch().await();
            if (HtmlModeActivity.isLoaded(activity)) {
                activity.handler.postDelayed(HtmlModeActivity.getLoadTask(activity), ad.displayTime);
                HtmlModeActivity.getLoader(activity).putString("LastAdvPopupDate", dateFormat.format(now));
            }
            activity.handler.post(new HtmlModeHolder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the overlay with the ad's image view and starts loading the image. */
    private void showAd(AdInfo ad) {
        LinearLayout root = HtmlModeActivity.getRootLayout(activity);
        root.setBackgroundColor(ad.backgroundColor);
        root.setVisibility(View.VISIBLE);
        ImageView image = new ImageView(activity);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new IconLoadTask(activity, activity, image, ad.actionItems).execute(new String[] { ad.imageUrl });
    }
}
