/*
 * Static helpers that build server addresses, send them through HttpClientHelper and wrap each
 * JSON reply in its result type. Every request address comes from url, which joins the base URL,
 * area, page name, page extension, the caller's parameters and the common parameters;
 * requestModulePage alone starts from a request path instead. handleUrl also routes web-view
 * links, fetching action groups on a new thread and handing them to the router on the UI thread.
 * Most methods pass on whatever the request or the parsing throws, so callers must catch, as
 * AddressOpenTask does.
 */
package unnamed;

import java.net.URLEncoder;

import android.app.Activity;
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
        // String.valueOf turns a null message into the text null instead of failing.
        Log.d(tag, String.valueOf(message));
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so this static field holds
        // no activity.
        appContext = context.getApplicationContext();
    }

    public static void startSession(Context context) {
        // Session start and stop only write a debug log line that names the context's class.
        log("ApiClient", "session start " + context.getClass().getSimpleName());
    }

    public static void stopSession(Context context) {
        log("ApiClient", "session stop " + context.getClass().getSimpleName());
    }

    private static String url(Context context, String area, String name, String params) {
        // The parameters go right after the question mark and the common parameters right after
        // them. With area action, name ActionItems and params GroupID=9, the address is
        // base/action/ActionItems.{extension}?GroupID=9 followed by the common text.
        return UrlHelper.getBaseUrl(context, "") + "/" + area + "/" + name + "." + UrlHelper.pageExtension + "?"
                + params + UrlHelper.getCommonParams(context);
    }

    public static ModulePage requestModulePage(Context context, String requestPath, String query) throws Exception {
        // Unlike the other calls, the base URL here is built from the given request path, and the
        // query is placed as given before the common parameters.
        return new ModulePage(HttpClientHelper.request(context, UrlHelper.getBaseUrl(context, requestPath) + "?" + query
                + UrlHelper.getCommonParams(context), 0, true, false));
    }

    /**
     * A content page (article, goods). The two strings and the flag are passed by the callers but
     * not sent.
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
        // A null sourceId is sent as empty, and param is appended last after its own ampersand, so
        // its keys follow the fixed ones. For example, zid 3, actionId 8 and page 1 send
        // ZID=3&ActionID=8&SourceID=&Page=1 and then the rest.
        return new HtmlPageResult(HttpClientHelper.request(context, url(context, "content", name, "ZID=" + zid + "&ActionID=" + actionId
                + "&SourceID=" + URLEncoder.encode(sourceId == null ? "" : sourceId) + "&Page=" + page + "&NoOptimize=" + noOptimize
                + "&Width=" + width + "&" + param), 0, true, false));
    }

    /** Turns an image id or URL and a size into an address the server serves. */
    public static String getImageUrl(Context context, String source, int width, int height) {
        // A null or empty source gives an empty address rather than an Image address.
        if (source == null || source.length() == 0)
            return "";
        return url(context, "utility", "Image", "src=" + URLEncoder.encode(source) + "&w=" + width + "&h=" + height);
    }

    public static String getImageUrl(Context context, String source, int width) {
        // Height 0 is passed when only a width is known.
        return getImageUrl(context, source, width, 0);
    }

    /** An action's form, or the reply to a form action; params carry the action's and the form's values. */
    public static ApiResult requestAction(Context context, int zid, int actionId, String sourceId, String params, ActionItem item,
            boolean passport) throws Exception {
        // Adds the joining ampersand only when params is non-empty and lacks one: a=1 and &a=1
        // both end as ...&SourceID=x&a=1, and empty params add nothing.
        String query = "ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId)
                + (params.length() == 0 || params.startsWith("&") ? "" : "&") + params;
        // The caller's passport flag is forwarded as the request's last argument.
        return new ApiResult(HttpClientHelper.request(context, url(context, "action", "ActionForm", query), 0, true, passport));
    }

    /** The scheme of links that open a server action group. */
    public static final String ACTION_ITEMS = "actionitems:";
    /** The action group being opened; the browser asks for one link twice. */
    private static String openingGroup;

    /**
     * How a web page's link is handled: "actionitems:<number>" opens that action group through the
     * router (once while it is being opened), any other link loads in the web view.
     */
    public static UrlResult handleUrl(Context context, String url) {
        UrlResult result = new UrlResult();
        // The scheme test ignores case, and the rest, once trimmed, must be only digits:
        // actionitems: 42 gives the id 42, while actionitems:abc or an http link loads in the web
        // view.
        if (!url.regionMatches(true, 0, ACTION_ITEMS, 0, ACTION_ITEMS.length()) || !url.substring(ACTION_ITEMS.length()).trim().matches("\\d+")) {
            result.loadInWebView = true;
            return result;
        }
        result.actionType = UrlActionType.ACTIONGROUP;
        result.actionId = url.substring(ACTION_ITEMS.length()).trim();
        // The class lock guards openingGroup against the reset that the UI step makes. A second
        // request for the id being opened, or any call without an Activity to launch from, returns
        // the group result without fetching.
        synchronized (ApiClient.class) {
            if (result.actionId.equals(openingGroup) || !(context instanceof Activity))
                return result;
            // Marks this id as opening before the fetch starts, so the browser's second call for
            // the same link is dropped.
            openingGroup = result.actionId;
        }
        final Activity activity = (Activity) context;
        final String id = result.actionId;
        // The fetch runs on a new thread, and any exception becomes a null reply, so the UI step
        // still runs and clears the mark.
        new Thread(new Runnable() {
            public void run() {
                ActionResult group;
                try {
                    group = requestActionGroup(activity, id);
                } catch (Exception e) {
                    group = null;
                }
                final ActionResult reply = group;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        synchronized (ApiClient.class) {
                            // Clearing the mark first lets a later tap open the same group again,
                            // whatever the outcome.
                            openingGroup = null;
                        }
                        // Only the first action of a successful, non-empty group is launched; an
                        // empty successful group shows its message as an error.
                        if (reply != null && reply.success && reply.actionItems.size() > 0)
                            ProductListLauncher.launch(activity, reply.actionItems.get(0), null);
                        else
                            ProductListLauncher.showError(activity, reply != null ? reply.message
                                    : activity.getString(cn.ralrotra.client91940.R.string.error_getactionitem), null);
                    }
                });
            }
        }).start();
        // Returns at once with the group type and id while the fetch goes on in the background.
        return result;
    }

    /** The actions of a server action group. */
    public static ActionResult requestActionGroup(Context context, String id) throws Exception {
        // Only the reply's StatusInfo object is parsed, and getJSONObject throws when it is
        // missing.
        return new ActionResult(HttpClientHelper.request(context, url(context, "action", "ActionItems", "GroupID=" + URLEncoder.encode(id)), 0, true, false)
                .getJSONObject("StatusInfo"));
    }

    /** Records a visit of a web page in the in-app browser. */
    public static ActionResult recordVisit(Context context, String pageUrl, int type) throws Exception {
        // The page address is URL-encoded, so its own query stays inside the Url value.
        return new ActionResult(HttpClientHelper.request(context, url(context, "web", "VisitRecord", "Url=" + URLEncoder.encode(pageUrl) + "&Type=" + type), 0, true, false)
                .getJSONObject("StatusInfo"));
    }

    /** An image source's title and pictures; a picture's own id is a source of one. */
    public static org.json.JSONObject requestImageSource(Context context, String sourceId) throws Exception {
        // A null source id is sent as empty.
        return HttpClientHelper.request(context, url(context, "utility", "ImageSource",
                "SourceID=" + URLEncoder.encode(sourceId == null ? "" : sourceId)), 0, true, false);
    }

    /** The address the server streams a media clip from. */
    public static String getMediaUrl(Context context, String source) {
        // Unlike getImageUrl, a null or empty source still gives a full Media address with an
        // empty src.
        return url(context, "utility", "Media", "src=" + URLEncoder.encode(source == null ? "" : source));
    }

    /** Further pages (20 rows) of the user's favourites after FavListLoadTask's first; actionParam is the list's query. */
    public static ListResult requestFavList(Context context, String actionParam, int page) throws Exception {
        // actionParam is placed first without encoding, so it must already be a valid query; the
        // page size is always 20.
        return new ListResult(HttpClientHelper.request(context, url(context, "weshop/item", "WsItemFavList", actionParam + "&CurrentPage=" + page
                + "&PageSize=20"), 0, true, false));
    }

    /**
     * One page of a category's list with its pictures and choices; rows whose title holds the keyword
     * when one is given. The flag is passed by the callers but not sent.
     */
    public static ListResult requestPage(Context context, String categoryId, String keyword, int page, int imageSize, boolean flag)
            throws Exception {
        // The category id and the keyword are URL-encoded, and imageSize goes through as the
        // ImageSize value.
        return new ListResult(HttpClientHelper.request(context, url(context, "list", "ListPage", "CategoryID=" + URLEncoder.encode(categoryId)
                + "&Keyword=" + URLEncoder.encode(keyword) + "&CurrentPage=" + page + "&ImageSize=" + imageSize), 0, true, false));
    }

    /** Content newer than lastId for the signed-in user: items with SCID, SoftID, NewLastID, NewContent, ZhuiType, ZhuiID. */
    public static org.json.JSONObject checkNew(Context context, long lastId) throws Exception {
        // SCID comes from the PushSCID string resource; this is the one shown request that always
        // sends true as the last request argument.
        return HttpClientHelper.request(context, url(context, "utility", "CheckNew", "LastID=" + lastId + "&SCID="
                + context.getString(cn.ralrotra.client91940.R.string.PushSCID)), 0, true, true);
    }

    /** A web-mode or PhoneGap shell: its start page and window options (WebModeInfo) and its splash ad (advInfo). */
    public static org.json.JSONObject requestShell(Context context, ActionItem item) throws Exception {
        // The item's fields go in as ZID and ActionID, followed by the item's raw actionParam.
        return HttpClientHelper.request(context, url(context, "web", "ShellInfo", "ZID=" + item.zid + "&ActionID=" + item.actionId + "&"
                + item.actionParam), 0, true, false);
    }

    /** One page of a shop's or user's home page; actionParam names it (ShopId= or hpUid=). */
    public static PageResponse getPageData(Context context, String actionParam, int page, int pageSize) throws Exception {
        // actionParam goes first without encoding and the paging after it; getShopPage builds it
        // from a shop id.
        return new PageResponse(HttpClientHelper.request(context, url(context, "weshop/shop", "WsShopIndex", actionParam + "&CurrentPage=" + page
                + "&PageSize=" + pageSize), 0, true, false));
    }

    /** One page of the shop with this id. */
    public static PageResponse getShopPage(Context context, String shopId, int page, int pageSize) throws Exception {
        // The shop id is encoded and turned into the ShopId= parameter that getPageData expects.
        return getPageData(context, "ShopId=" + URLEncoder.encode(shopId), page, pageSize);
    }

    /** Stops following the shop with this id. */
    public static ShopDetailResponse unfollowShop(Context context, String shopId) throws Exception {
        return new ShopDetailResponse(HttpClientHelper.request(context, url(context, "weshop/shop", "WsShopUnFollow", "ShopId=" + URLEncoder.encode(shopId)),
                0, true, false));
    }

    /** The shop user's receiver addresses. */
    public static ReceiverListResult getReceiverList(Context context) throws Exception {
        // Empty params leave nothing between the question mark and the common parameters.
        return new ReceiverListResult(HttpClientHelper.request(context, url(context, "weshop/user", "WsReceiverList", ""), 0, true, false));
    }

    /** Saves a changed receiver (also to make it the default one). */
    public static ActionResult updateReceiver(Context context, ReceiverInfo info) throws Exception {
        // Every field is sent, so an unchanged field is sent with its current value. IsDefault is
        // sent as true or false, and the text fields are URL-encoded while the numeric ids are
        // not.
        String query = "ReceiverId=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
                + "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address) + "&receiverName="
                + URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&IsDefault=" + info.isDefault;
        return new ActionResult(HttpClientHelper.request(context, url(context, "weshop/user", "WsReceiverEdit", query), 0, true, false)
                .getJSONObject("StatusInfo"));
    }

    /** The regions under a region; 1 is the country, whose children are the provinces. */
    public static CityListResponse getCityList(Context context, int parentId) throws Exception {
        return new CityListResponse(HttpClientHelper.request(context, url(context, "weshop/user", "WsAreaList", "ParentId=" + parentId), 0, true, false));
    }

    /** A goods page: pictures, price, stock, buyers, detail and actions; actionParam names it (ItemId=). */
    public static GoodsDetail getItemDetail(Context context, String actionParam) throws Exception {
        return new GoodsDetail(HttpClientHelper.request(context, url(context, "weshop/item", "WsItemDetail", actionParam), 0, true, false));
    }

    /** What a buy-now order needs, with a new order identity; actionParam is the buy action's (ItemId=&SkuId=&BuyCount=). */
    public static OrderSubmitInfo getSubmitInfo(Context context, String actionParam) throws Exception {
        return new OrderSubmitInfo(HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderSubmitInfo", actionParam), 0, true, false));
    }

    /** What is to be paid for these trades (ids comma-separated). */
    public static PayInfo getPayInfo(Context context, String tradeIds) throws Exception {
        // Trade ids such as 12,13 are encoded as one TIDs value, with the comma becoming %2C.
        return new PayInfo(HttpClientHelper.request(context, url(context, "weshop/pay", "WsPayInfo", "TIDs=" + URLEncoder.encode(tradeIds)), 0, true, false));
    }

    /** Hands the payment SDK's result for these trades to the server, which marks them paid on success. */
    public static ApiResult confirmPay(Context context, String tradeIds, String payResult) throws Exception {
        // The SDK result text is encoded whole as Result, so its own separators cannot break the
        // query.
        return new ApiResult(HttpClientHelper.request(context, url(context, "weshop/pay", "WsPayConfirm", "TIDs=" + URLEncoder.encode(tradeIds)
                + "&Result=" + URLEncoder.encode(payResult)), 0, true, false));
    }

    /** An alert with a title, a message and an icon; on the pay screen its button closes that screen. */
    public static void showAlert(Activity activity, String title, String message, int icon) {
        // Other screens get a null listener, so the button only dismisses the dialog, as
        // AlertDialog buttons do by default.
        new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton(cn.ralrotra.client91940.R.string.dialog_ok, activity instanceof cn.ralrotra.client91940.PaylistActivity
                        ? new PayDismissListener((cn.ralrotra.client91940.PaylistActivity) activity) : null)
                .show();
    }

    /** One page of the chat the actionParam names (toUID=), newest first. */
    public static MessageHistoryResult getMessageHistory(Context context, String actionParam, int pageSize, int page) throws Exception {
        // pageSize comes before page among the arguments, but the query sends the page first.
        return new MessageHistoryResult(HttpClientHelper.request(context, url(context, "weshop/user", "WsMsgList", actionParam + "&CurrentPage=" + page
                + "&PageSize=" + pageSize), 0, true, false));
    }

    /** One page of the user's conversations, each with its last message and unread count. */
    public static LastMessageResult getLastMessages(Context context, int pageSize, int page) throws Exception {
        return new LastMessageResult(HttpClientHelper.request(context, url(context, "weshop/user", "WsMsgLastList", "CurrentPage=" + page
                + "&PageSize=" + pageSize), 0, true, false));
    }

    /** One page of the posts of the user's friends. */
    public static FriendDynamicList getFriendDynamicList(Context context, int page, int pageSize) throws Exception {
        // Takes page before pageSize, the reverse of the argument order in the message and order
        // lists.
        return new FriendDynamicList(HttpClientHelper.request(context, url(context, "weshop/user", "WsFriendDynamicList", "CurrentPage=" + page
                + "&PageSize=" + pageSize), 0, true, false));
    }

    /** The shop user's cart: its shops with rows, gifts, notes, totals and a new order identity. */
    public static org.json.JSONObject getCart(Context context) throws Exception {
        // The raw JSON is returned for the caller to read.
        return HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderCart", ""), 0, true, false);
    }

    /** Puts goods into the cart; actionParam is the cart action's (ItemId=&Quantity=). */
    public static ActionResult addToCart(Context context, String actionParam) throws Exception {
        return new ActionResult(HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderCartAdd", actionParam), 0, true, false)
                .getJSONObject("StatusInfo"));
    }

    /** One page of the shop user's orders; actionParam is the list's filter (FilterType=). */
    public static OrderListResult getMyOrders(Context context, String actionParam, int pageSize, int page) throws Exception {
        // pageSize comes before page among the arguments, as in getMessageHistory.
        return new OrderListResult(HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderList", actionParam + "&CurrentPage=" + page
                + "&PageSize=" + pageSize), 0, true, false));
    }

    /** One order in full; actionParam names it (OID=). */
    public static OrderDetail getOrderDetail(Context context, String actionParam) throws Exception {
        return new OrderDetail(HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderDetail", actionParam), 0, true, false));
    }

    /** An order's packages (actionParam OID=) as actions, each with its package id as actionId. */
    public static ActionResult getPackages(Context context, String actionParam) throws Exception {
        org.json.JSONObject reply = HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderPackages", actionParam), 0, true, false);
        ActionResult result = new ActionResult(reply.getJSONObject("StatusInfo"));
        // The status comes from StatusInfo, but its actions are then replaced with the top-level
        // packages array, so any StatusInfo actions are dropped.
        result.actionItems = ActionItem.list(reply.optJSONArray("packages"));
        return result;
    }

    /** The tracking entries of the package with this id, newest first. */
    public static LogisticResult getLogistic(Context context, int id) throws Exception {
        return new LogisticResult(HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderLogistic", "Id=" + id), 0, true, false));
    }

    /** Confirms receipt of an order; actionParam names it (OID=). */
    public static ActionResult receiveOrder(Context context, String actionParam) throws Exception {
        return new ActionResult(HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderReceive", actionParam), 0, true, false)
                .getJSONObject("StatusInfo"));
    }

    /**
     * Finishes an order with an evaluation: the text and the uploaded picture ids ("12,34,") for the
     * order the query names (OID=&itemid=). The numbers are not sent (callers pass 0).
     */
    public static ApiResponse submitEvaluation(Context context, long score, String text, long itemId, long orderId, long toUid, String picIds,
            String query) throws Exception {
        // The query comes first, then msg and PicIds, both encoded; the parsed StatusInfo is
        // wrapped once more in ApiResponse.
        return new ApiResponse(new ActionResult(HttpClientHelper.request(context, url(context, "weshop/order", "WsOrderFinish", query + "&msg="
                + URLEncoder.encode(text) + "&PicIds=" + URLEncoder.encode(picIds)), 0, true, false).getJSONObject("StatusInfo")));
    }
}
