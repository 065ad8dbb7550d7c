package cn.ralrotra.client91940;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
