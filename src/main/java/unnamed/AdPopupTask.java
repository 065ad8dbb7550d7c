/*
 * Background startup sequence that decides whether to show a popup ad, waits on two latches kept
 * in PhoneGap, and then loads the start page. Every path through the ad code counts down the
 * ad-ready latch: the image loaded, the image skipped, or no ad due. The ad-closed latch opens on
 * a tap, a touch, the timed fade or when no ad was shown. Plugin registration and the start URL
 * are posted to the UI handler, so the UI work runs on the main thread while this thread waits.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client91940.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdPopupTask implements Runnable {
    final PhoneGap gap;

    public AdPopupTask(PhoneGap phonegap) {
        this.gap = phonegap;
    }

    // Waits for the ad image (or its skip), then for the ad to close, before loading the start page.
    @Override
    public final void run() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        SharedPreferences preferences = gap.getSharedPreferences("login", Context.MODE_PRIVATE);
        PhoneGap.setAdLoader(gap, new AdLoader(preferences));
        try {
            if (gap.advConfig != null) {
                Date nextPopup = dateFormat.parse(PhoneGap.getAdLoader(gap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
                // Example: a last popup at 10:00 with intervalMinutes 30 gives 10:30, and the ad
                // shows only if now is later than that; the 1900 default lets a device with no
                // stored date show it.
                nextPopup.setTime(nextPopup.getTime() + gap.advConfig.intervalMinutes * 1000 * 60);
                if (nextPopup.before(now))
                    gap.handler.post(new AdViewBuilder(this));
                else
                    PhoneGap.getAdReadyLatch().countDown();
            } else {
                PhoneGap.getAdReadyLatch().countDown();
            }
            PhoneGap.getAdReadyLatch().await();
            if (PhoneGap.isAdShown(gap)) {
                gap.handler.post(new AdHideTask(this));
                // The timestamp is saved only when the image actually appeared, so a failed
                // download does not start a new interval.
                PhoneGap.getAdLoader(gap).putString("LastAdvPopupDate", dateFormat.format(now));
            } else {
                PhoneGap.getAdClosedLatch().countDown();
            }
            gap.handler.post(new PluginRegisterTask(this));
            PhoneGap.getAdClosedLatch().await();
            gap.handler.post(new OpenUrlTask(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
