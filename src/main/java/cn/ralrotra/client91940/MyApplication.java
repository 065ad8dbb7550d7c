/*
 * Builds the app-wide state in onCreate: the static instance that every activity registers
 * through, the two shop targets from resources, the WeChat API and the Baidu map engine.
 * Activities add themselves to a list. exitApp and cleanUp finish them all and clear the list;
 * exitApp also raises a flag that makes repeat calls return at once, and posts a runnable two
 * seconds later. shutdown and cleanUp both stop the two background services, one by class and the
 * other by action string within this package.
 */
package cn.ralrotra.client91940;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import cn.ralrotra.push.TuisongService;
import unnamed.DelayedFlagResetRunnable;
import unnamed.MapGeneralListener;

import com.baidu.mapapi.BMapManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps the open activities and the user's shop key.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static String weShopUserKey = "";
    /** Whether the user is logged in to the shop; the shop logout clears it. */
    public static boolean loggedIn;
    /** The merchant contacts the shop login's two call buttons dial. */
    public static String weShopPrimaryTarget;
    public static String weShopSecondaryTarget;
    public static IWXAPI wxApi;
    /** The map engine; MapGeneralListener clears mapKeyValid when it refuses the key. */
    public BMapManager mapManager;
    public boolean mapKeyValid = true;
    private final ArrayList<Activity> activities = new ArrayList<Activity>();
    private final Handler handler = new Handler();
    private boolean exiting;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so activities created afterwards can reach the application through
        // MyApplication.instance.
        instance = this;
        weShopPrimaryTarget = getString(R.string.weshop_primary_target);
        weShopSecondaryTarget = getString(R.string.weshop_secondary_target);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        mapManager = new BMapManager(this);
        // Initialised with the map_key string, and the listener is told whether the key is
        // accepted.
        mapManager.init(getString(R.string.map_key), new MapGeneralListener());
    }

    public void addActivity(Activity activity) {
        // Entries are removed only by exitApp or cleanUp, so finished activities stay in the list
        // until then.
        activities.add(activity);
    }

    /** Finishes every open activity; a second call while leaving does nothing. */
    public void exitApp() {
        if (exiting)
            return;
        // The flag goes up before the loop, so a call made while activities are finishing returns
        // at once.
        setFlag(this, true);
        for (Activity activity : activities)
            activity.finish();
        activities.clear();
        // DelayedFlagResetRunnable gets this application and runs on the handler two seconds
        // later.
        handler.postDelayed(new DelayedFlagResetRunnable(this), 2000);
    }

    /** Stops the background checkers (the user is signed out or turned notifications off). */
    public void shutdown() {
        stopService(new Intent(this, CheckNewService.class));
        stopService(new Intent(this, TuisongService.class));
    }

    /**
     * Finishes every open activity and stops the background checkers (by their intents); the
     * caller ends the process.
     */
    public void cleanUp() {
        for (Activity activity : activities)
            activity.finish();
        activities.clear();
        // Services are named by action here, and setPackage limits each intent to this package.
        stopService(new Intent("cn.ralrotra.client91940.CheckNewService").setPackage(getPackageName()));
        stopService(new Intent("cn.ralrotra.push.TuisongService").setPackage(getPackageName()));
    }

    public static void setFlag(MyApplication application, boolean exiting) {
        application.exiting = exiting;
    }
}
