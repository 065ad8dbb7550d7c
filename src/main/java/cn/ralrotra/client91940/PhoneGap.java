/*
 * Hosts a Cordova page behind a popup ad whose work runs on an AdPopupTask thread started from
 * onCreate. That task reaches this activity's private state through static accessors that take the
 * activity: the shown flag, the loader, the ad layout and image, the fade-out runnable, and
 * Cordova's root and appView. It also calls initAppView and loadStartUrl itself. Two static
 * latches, replaced on each launch, let threads wait until the ad is ready and until it has
 * closed.
 */
package cn.ralrotra.client91940;

import java.util.concurrent.CountDownLatch;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.AdFadeOutTask;
import unnamed.AdInfo;
import unnamed.AdLoader;
import unnamed.AdPopupTask;

/**
 * The PhoneGap shell: a Cordova page (extra "url") behind a popup ad (extra "advInfo").
 * AdPopupTask runs the ad off the UI thread and reaches this screen's state through the static
 * accessors; it registers the "PhoneGapZhuiPlugin" plugin and then loads the start page.
 */
public class PhoneGap extends CordovaActivity {
    /**
     * Created during construction on the UI thread, so anything posted to it, such as the fade-out
     * task, runs on the UI thread.
     */
    public Handler handler = new Handler();
    public AdInfo advConfig;

    /** Counted down once the ad image is ready or skipped, and once the ad is closed; new each launch. */
    private static CountDownLatch adReadyLatch = new CountDownLatch(1);
    /**
     * Both latches start at one, so a single countDown releases every waiter. Because they are
     * static, only the pair from the most recent onCreate can be reached.
     */
    private static CountDownLatch adClosedLatch = new CountDownLatch(1);

    private boolean adShown;
    private AdLoader adLoader;
    private LinearLayout adLayout;
    private ImageView adImage;
    /**
     * One instance per activity, and getHideAdTask always returns that same object, so it can be
     * posted and removed by identity.
     */
    private final Runnable hideAdTask = new AdFadeOutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        advConfig = (AdInfo) getIntent().getSerializableExtra("advInfo");
        // Fresh latches are made before the task thread starts, so the task never sees latches
        // already counted down by an earlier launch.
        adReadyLatch = new CountDownLatch(1);
        adClosedLatch = new CountDownLatch(1);
        // Started last, after advConfig and both latches are set; the thread start makes those
        // writes visible to the task.
        new Thread(new AdPopupTask(this)).start();
    }

    public static CountDownLatch getAdReadyLatch() {
        return adReadyLatch;
    }

    public static CountDownLatch getAdClosedLatch() {
        return adClosedLatch;
    }

    public static void setAdShown(PhoneGap gap, boolean shown) {
        gap.adShown = shown;
    }

    public static boolean isAdShown(PhoneGap gap) {
        return gap.adShown;
    }

    public static void setAdLoader(PhoneGap gap, AdLoader loader) {
        gap.adLoader = loader;
    }

    public static AdLoader getAdLoader(PhoneGap gap) {
        return gap.adLoader;
    }

    public static Runnable getHideAdTask(PhoneGap gap) {
        return gap.hideAdTask;
    }

    public static ViewGroup getRootView(PhoneGap gap) {
        // Exposes CordovaActivity's root view group, which the ad layout is placed in or taken
        // from.
        return gap.root;
    }

    public static void setAdLayout(PhoneGap gap, LinearLayout layout) {
        gap.adLayout = layout;
    }

    public static LinearLayout getAdLayout(PhoneGap gap) {
        return gap.adLayout;
    }

    public static void setAdImage(PhoneGap gap, ImageView image) {
        gap.adImage = image;
    }

    public static ImageView getAdImage(PhoneGap gap) {
        return gap.adImage;
    }

    public static void initAppView(PhoneGap gap) {
        // Calls Cordova's init, which sets up the web view that getAppView returns and that
        // loadUrl uses. Call it before those two.
        gap.init();
    }

    public static CordovaWebView getAppView(PhoneGap gap) {
        return gap.appView;
    }

    public static void loadStartUrl(PhoneGap gap, String url) {
        gap.loadUrl(url);
    }
}
