package cn.ralrotra.client91940;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import unnamed.DelayedFlagResetRunnable;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The application: keeps the open activities and the user's shop key.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static String weShopUserKey = "";
    public static IWXAPI wxApi;
    private final ArrayList<Activity> activities = new ArrayList<Activity>();
    private final Handler handler = new Handler();
    private boolean exiting;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every open activity; a second call while leaving does nothing. */
    public void exitApp() {
        if (exiting)
            return;
        setFlag(this, true);
        for (Activity activity : activities)
            activity.finish();
        activities.clear();
        handler.postDelayed(new DelayedFlagResetRunnable(this), 2000);
    }

    /**
     * Finishes every open activity and stops the background checkers (by their intents); the
     * caller ends the process.
     */
    public void cleanUp() {
        for (Activity activity : activities)
            activity.finish();
        activities.clear();
        stopService(new android.content.Intent("cn.ralrotra.client91940.CheckNewService").setPackage(getPackageName()));
        stopService(new android.content.Intent("cn.ralrotra.push.TuisongService").setPackage(getPackageName()));
    }

    public static void setFlag(MyApplication application, boolean exiting) {
        application.exiting = exiting;
    }
}
