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
    /** Whether the user is logged in to the shop; the shop logout clears it. */
    public static boolean loggedIn;
    /** The merchant contacts the shop login's two call buttons dial. */
    public static String weShopPrimaryTarget;
    public static String weShopSecondaryTarget;
    public static IWXAPI wxApi;
    private final ArrayList<Activity> activities = new ArrayList<Activity>();
    private final Handler handler = new Handler();
    private boolean exiting;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        weShopPrimaryTarget = getString(R.string.weshop_primary_target);
        weShopSecondaryTarget = getString(R.string.weshop_secondary_target);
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

    public static void setFlag(MyApplication application, boolean exiting) {
        application.exiting = exiting;
    }
}
