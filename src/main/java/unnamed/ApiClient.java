package unnamed;

import java.net.URLEncoder;

import android.content.Context;
import android.util.Log;

/**
 * The app's calls to its server. Each request is {base}/{area}/{Name}.aspx?{params}{common}.
 */
public final class ApiClient {
    public static final String homePage = "/module/ModulePage.aspx?PageID=home";
    private static Context appContext;

    private ApiClient() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void startSession(Context context) {
        log("ApiClient", "session start " + context.getClass().getSimpleName());
    }

    public static void stopSession(Context context) {
        log("ApiClient", "session stop " + context.getClass().getSimpleName());
    }

    private static String url(Context context, String area, String name, String params) {
        return UrlHelper.getBaseUrl(context, "") + "/" + area + "/" + name + "." + UrlHelper.pageExtension + "?"
                + params + UrlHelper.getCommonParams(context);
    }

    public static ModulePage requestModulePage(Context context, String requestPath, String query) throws Exception {
        return new ModulePage(HttpClientHelper.request(context, UrlHelper.getBaseUrl(context, requestPath) + "?" + query
                + UrlHelper.getCommonParams(context), 0, true, false));
    }

    /**
     * A content page (article, goods). The two strings and the flag are passed by the callers
     * without a meaning the first commit tells; they are not sent.
     */
    public static HtmlPageResult getPageInfo(Context context, int zid, int actionId, String sourceId, String param, int page, int noOptimize,
            String extra1, String extra2, int width, ActionItem item, boolean flag) throws Exception {
        return pageRequest(context, "PageInfo", zid, actionId, sourceId, param, page, noOptimize, width);
    }

    /** A post or person page; the arguments are as getPageInfo's. */
    public static HtmlPageResult getDetailPageInfo(Context context, int zid, int actionId, String sourceId, String param, int page, int noOptimize,
            String extra1, String extra2, int width, ActionItem item, boolean flag) throws Exception {
        return pageRequest(context, "DetailPageInfo", zid, actionId, sourceId, param, page, noOptimize, width);
    }

    /** A goods page's HTML body (detail.html); the arguments are as getPageInfo's. */
    public static HtmlPageResult requestHtml(Context context, int zid, int actionId, String sourceId, String param, int page, int noOptimize,
            String extra1, String extra2, int width, ActionItem item, boolean flag) throws Exception {
        return pageRequest(context, "DetailHtml", zid, actionId, sourceId, param, page, noOptimize, width);
    }

    private static HtmlPageResult pageRequest(Context context, String name, int zid, int actionId, String sourceId, String param, int page,
            int noOptimize, int width) throws Exception {
        return new HtmlPageResult(HttpClientHelper.request(context, url(context, "content", name, "ZID=" + zid + "&ActionID=" + actionId
                + "&SourceID=" + URLEncoder.encode(sourceId == null ? "" : sourceId) + "&Page=" + page + "&NoOptimize=" + noOptimize
                + "&Width=" + width + "&" + param), 0, true, false));
    }

    /** Turns an image id or URL and a size into an address the server serves. */
    public static String getImageUrl(Context context, String source, int width, int height) {
        if (source == null || source.length() == 0)
            return "";
        return url(context, "utility", "Image", "src=" + URLEncoder.encode(source) + "&w=" + width + "&h=" + height);
    }

    public static String getImageUrl(Context context, String source, int width) {
        return getImageUrl(context, source, width, 0);
    }

    /** An action's form, or the reply to a form action; params carry the action's and the form's values. */
    public static ApiResult requestAction(Context context, int zid, int actionId, String sourceId, String params, ActionItem item,
            boolean passport) throws Exception {
        String query = "ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId)
                + (params.length() == 0 || params.startsWith("&") ? "" : "&") + params;
        return new ApiResult(HttpClientHelper.request(context, url(context, "action", "ActionForm", query), 0, true, passport));
    }

    /** Further pages (20 rows) of the user's favourites after FavListLoadTask's first; actionParam is the list's query. */
    public static ListResult requestFavList(Context context, String actionParam, int page) throws Exception {
        return new ListResult(HttpClientHelper.request(context, url(context, "weshop/item", "WsItemFavList", actionParam + "&CurrentPage=" + page
                + "&PageSize=20"), 0, true, false));
    }

    /**
     * One page of a category's list with its pictures and choices; rows whose title holds the keyword
     * when one is given. The flag is passed by the callers without a meaning the first commit tells; it
     * is not sent.
     */
    public static ListResult requestPage(Context context, String categoryId, String keyword, int page, int imageSize, boolean flag)
            throws Exception {
        return new ListResult(HttpClientHelper.request(context, url(context, "list", "ListPage", "CategoryID=" + URLEncoder.encode(categoryId)
                + "&Keyword=" + URLEncoder.encode(keyword) + "&CurrentPage=" + page + "&ImageSize=" + imageSize), 0, true, false));
    }
}
