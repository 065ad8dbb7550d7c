package cn.ralrotra.client91940;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import unnamed.DelayedFlagResetRunnable;
import unnamed.MapGeneralListener;

import com.baidu.mapapi.BMapManager;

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
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, null);
        mapManager = new BMapManager(this);
        mapManager.init(getString(R.string.map_key), new MapGeneralListener());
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
