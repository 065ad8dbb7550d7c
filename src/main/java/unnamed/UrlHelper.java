/*
 * Builds request addresses from the server_url string resource plus a path. It also builds a query
 * tail with the login string, user key and app version, which callers append to a request.
 */
package unnamed;

import java.net.URLEncoder;

import android.content.Context;

import cn.ralrotra.client91940.MyApplication;
import cn.ralrotra.client91940.R;

/**
 * Builds the server addresses: the base URL, the page extension and the parameters that identify
 * the user on every request.
 */
public final class UrlHelper {
    public static String pageExtension = "aspx";
    public static String loginString = "";

    private UrlHelper() {
    }

    public static String getBaseUrl(Context context, String path) {
        return context.getString(R.string.server_url) + path;
    }

    public static String getCommonParams(Context context) {
        // Each value is URL-encoded and a null becomes empty, so the tail always starts with & and
        // always carries all three names, even when logged out.
        return "&LoginStr=" + URLEncoder.encode(loginString == null ? "" : loginString)
                + "&UserKey=" + URLEncoder.encode(MyApplication.weShopUserKey == null ? "" : MyApplication.weShopUserKey)
                + "&Version=" + URLEncoder.encode(version(context));
    }

    /** The app's version name, which the update check compares. */
    private static String version(Context context) {
        try {
            // Any package lookup failure gives an empty version rather than an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
