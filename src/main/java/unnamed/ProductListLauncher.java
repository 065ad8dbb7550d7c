/*
 * Routes an ActionItem to what shows it: launchAction switches on actionType and either runs a
 * loader task, starts a screen through openScreen, or builds a view and adds it to the given
 * container. The mode it computes once is shared by every path. A handful of types work on their
 * own threads and report back through showError, which always reaches the UI thread. launch is the
 * entry for callers without a container.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.AlbumActivity;
import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.FileListActivity;
import cn.ralrotra.client91940.MediaPlayerActivity;
import cn.ralrotra.client91940.component.LayoutImageView;
import cn.ralrotra.client91940.component.LayoutRelative;
import cn.ralrotra.client91940.view.CListGalleryView;
import cn.ralrotra.client91940.view.CListGridImgTxtView;
import cn.ralrotra.client91940.view.CListGridView;
import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;
import cn.ralrotra.client91940.view.WeShopMessageLastListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The action router: picks the loader task or screen for an action from its actionType. From a
 * page host the new page is opened for a result (60234), from other screens it is just started,
 * and with a container it is embedded there.
 */
public final class ProductListLauncher {
    /**
     * These values are matched against ActionItem.actionType in launchAction; a type not listed
     * there falls to the error alert.
     */
    public static final int MODULE_PAGE = 1;
    public static final int ACTION_FORM = 2;
    public static final int CONTENT_PAGE = 4;
    public static final int LOGIN = 60;
    public static final int REGISTER = 61;
    public static final int USER_INFO = 62;
    public static final int MANAGE_ACCOUNT = 63;
    public static final int WEB_LINK = 5;
    /** The pictures listed in actionParam (ids or addresses, comma-separated) as a grid. */
    public static final int IMAGE_VIEWER = 30;
    /** The album over the pictures listed in actionParam. */
    public static final int ALBUM = 31;
    /** The files in the directory actionParam names. */
    public static final int FILE_LIST = 32;
    /** The player for the server's media clip actionParam names. */
    public static final int MEDIA_PLAYER = 33;
    public static final int FAV_LIST = 40;
    public static final int CLIST_GRID = 41;
    public static final int CLIST_GRID_IMGTXT = 42;
    public static final int CLIST_GALLERY = 43;
    public static final int OPTIONS = 101;
    public static final int WEB_MODE = 6;
    public static final int PHONEGAP = 7;
    /** A merchant contact: subType 10 dials the number in target. */
    public static final int MERCHANT_CONTACT = 20;
    /** The shop log-in by phone and SMS code. */
    public static final int SHOP_LOGIN = 90;
    /** A shop's or user's home page; actionParam names it (ShopId= or hpUid=). */
    public static final int PERSONAL_PAGE = 200009;
    /** Shake for a random item of the category in actionParam, shown as the card viewType names. */
    public static final int SHAKE = 50;
    /** The places of the category in actionParam on a map. */
    public static final int MAP_LIST = 51;
    /** The shop user's receiver addresses. */
    public static final int ADDRESS_LIST = 210;
    /** The form for a new receiver address. */
    public static final int ADDRESS_ADD = 211;
    /** The form to change a receiver address (actionParam ReceiverID=, else the default one). */
    public static final int ADDRESS_MODIFY = 213;
    /** One receiver address (actionParam ReceiverID=, else the default one). */
    public static final int ADDRESS_DETAIL = 200004;
    /** The province, city and district picker. */
    public static final int CITY_PICKER = 200005;
    /** A goods page; actionParam names it (ItemId=). */
    public static final int GOODS_DETAIL = 120;
    /** A buy-now order of one goods (ItemId=&SkuId=&BuyCount=). */
    public static final int ORDER_SUBMIT = 121;
    /** Paying trades (TIDs=ids, comma-separated). */
    public static final int PAY = 122;
    /** The screen after an order. */
    public static final int PURCHASE_FINISHED = 200003;
    /** My orders (FilterType=). */
    public static final int MY_ORDERS = 232;
    /** A chat with one contact (actionParam toUID=). */
    public static final int MESSAGE_HISTORY = 160;
    /** The user's conversations. */
    public static final int MESSAGE_LAST = 161;
    /** Friends' posts. */
    public static final int FRIEND_DYNAMIC = 162;
    /** The shop user's cart. */
    public static final int CART = 130;
    /** Puts goods into the cart (ItemId=&Quantity=); the reply offers the cart. */
    public static final int ADD_TO_CART = 131;
    /** One order (OID=). */
    public static final int ORDER_DETAIL = 140;
    /** The shipment tracking of an order's packages (OID=). */
    public static final int LOGISTICS = 141;
    /** Confirms receipt of an order (OID=); the page it runs from reloads. */
    public static final int ORDER_RECEIVE = 142;
    /** Evaluating a received order (OID=&itemid=) with a comment and pictures. */
    public static final int EVALUATION = 150;
    /** The picture picker an evaluation opens (extras CoverInfo, SelectedPics). */
    public static final int PICTURE_PICKER = 200007;

    /**
     * Only static methods; no instances.
     */
    private ProductListLauncher() {
    }

    /**
     * Passes no container, so the mode is 1 for a BaseActivity and 0 otherwise, and nothing is
     * embedded.
     */
    public static void launch(Activity activity, ActionItem item, InnerItem innerItem) {
        launchAction(activity, item, null, null, innerItem);
    }

    /**
     * Picks the route from actionType alone; container and params matter only to the types that
     * can embed.
     */
    public static void launchAction(Activity activity, ActionItem item, LayoutRelative container, RelativeLayout.LayoutParams params, InnerItem innerItem) {
        // -1 means embed in the container, 1 open for result 60234 from a page host, 0 start
        // plainly; e.g. a BaseActivity with no container gives 1, and any activity with a
        // container gives -1.
        int mode = container != null ? -1 : activity instanceof BaseActivity ? 1 : 0;
        switch (item.actionType) {
        case MODULE_PAGE:
            // The loader tasks get the mode, inner item, container and params as they are.
            new PageLoadTask(activity, item, "", mode, innerItem, container, params).execute();
            break;
        case ACTION_FORM:
            new ActionLoadTask(activity, item, "", 0, mode, innerItem, container, params).execute();
            break;
        case CONTENT_PAGE:
            new PageOpenTask(activity, item, "", mode, innerItem, container, params).execute();
            break;
        case LOGIN:
            // Account screens go through openScreen, so even with a container they open as a
            // screen; isExtends is passed to each.
            openScreen(activity, new Intent(activity, cn.ralrotra.client91940.LoginActivity.class).putExtra("isExtends", true), item, mode);
            break;
        case REGISTER:
            openScreen(activity, new Intent(activity, cn.ralrotra.client91940.RegActivity.class).putExtra("isExtends", true), item, mode);
            break;
        case USER_INFO:
            openScreen(activity, new Intent(activity, cn.ralrotra.client91940.UserInfoActivity.class).putExtra("isExtends", true), item, mode);
            break;
        case MANAGE_ACCOUNT:
            openScreen(activity, new Intent(activity, cn.ralrotra.client91940.ManageAccountActivity.class).putExtra("isExtends", true), item, mode);
            break;
        case WEB_LINK:
            cn.ralrotra.client91940.view.InnerWebView.open(activity, item, container, params, mode);
            break;
        case IMAGE_VIEWER:
            // Embedding casts activity to BaseActivity, so a container must come with a page host
            // or a ClassCastException follows; unembedded, the new page host gets the action as
            // its ActionItem extra.
            if (container != null)
                container.addView(pictureGrid((BaseActivity) activity, item), params);
            else
                openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case ALBUM:
            // actionParam is split on commas with no trimming: "a.jpg,b.jpg" gives Paths {"a.jpg",
            // "b.jpg"}.
            openScreen(activity, new Intent(activity, AlbumActivity.class).putExtra("Paths", item.actionParam.split(",")), item, mode);
            break;
        case FILE_LIST:
            openScreen(activity, new Intent(activity, FileListActivity.class).putExtra("Directory", item.actionParam), item, mode);
            break;
        case MEDIA_PLAYER:
            // ApiClient.getMediaUrl turns the clip named in actionParam into the Url extra.
            openScreen(activity, new Intent(activity, MediaPlayerActivity.class)
                    .putExtra("Url", ApiClient.getMediaUrl(activity, item.actionParam)), item, mode);
            break;
        case FAV_LIST:
            // FavListLoadTask, like the other loader tasks, receives mode, inner item, container
            // and params.
            new FavListLoadTask(activity, item, mode, innerItem, container, params).execute();
            break;
        case CLIST_GRID:
        case CLIST_GRID_IMGTXT:
        case CLIST_GALLERY:
            // The three list types share openList, which picks the view by actionType.
            openList(activity, item, mode, innerItem, container, params);
            break;
        case OPTIONS:
            openScreen(activity, new Intent(activity, cn.ralrotra.client91940.OptionListActivity.class), item, mode);
            break;
        case WEB_MODE:
        case PHONEGAP:
            // ShellOpenTask gets no container, so these types never embed.
            new ShellOpenTask(activity, item, mode).execute();
            break;
        case MERCHANT_CONTACT:
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            if (item.subType == 10)
                activity.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + item.target)));
            else
                showError(activity, activity.getString(cn.ralrotra.client91940.R.string.error_getactionitem), null);
            break;
        case SHOP_LOGIN:
            // The shop log-in opens in a new page host holding the action, never embedded.
            openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case PERSONAL_PAGE:
            new ActionLoadTask2(activity, item, mode, innerItem, container, params).execute();
            break;
        case SHAKE:
        case MAP_LIST:
            // SHAKE builds a CShakeView and MAP_LIST a CListMapView, both needing a BaseActivity.
            if (container != null) {
                View view = item.actionType == SHAKE ? new cn.ralrotra.client91940.view.CShakeView((BaseActivity) activity, item)
                        : new cn.ralrotra.client91940.view.CListMapView((BaseActivity) activity, item);
                container.addView(view, params);
            } else
                openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case ADDRESS_LIST:
        case ADDRESS_ADD:
            // Address list and form always open in a new page host, even when a container is
            // given.
            openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case ADDRESS_MODIFY:
        case ADDRESS_DETAIL:
        case CITY_PICKER:
            // AddressOpenTask runs as a Runnable on a new thread and gets no container, so these
            // never embed.
            new Thread(new AddressOpenTask(activity, item, mode)).start();
            break;
        case GOODS_DETAIL:
        case ORDER_SUBMIT:
        case PURCHASE_FINISHED:
            // shopPage picks the view; only PURCHASE_FINISHED reaches its finish-view fallback.
            if (container != null)
                container.addView(shopPage((BaseActivity) activity, item), params);
            else
                openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case PAY:
            // Strips a leading TIDs= only: "TIDs=11,12" gives "11,12", and a param without the
            // prefix passes unchanged.
            openScreen(activity, new Intent(activity, cn.ralrotra.client91940.WeShopPayActivity.class)
                    .putExtra("TIDs", item.actionParam.replaceFirst("^TIDs=", "")), item, mode);
            break;
        case MY_ORDERS:
            // NetworkTask opens for a result on any mode but 0, so a container here still opens a
            // new page.
            new NetworkTask(activity, item, mode, innerItem, container, params).execute();
            break;
        case MESSAGE_HISTORY:
        case MESSAGE_LAST:
            // messageView builds the chat or the conversation list.
            if (container != null)
                container.addView(messageView((BaseActivity) activity, item), params);
            else
                openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case FRIEND_DYNAMIC:
            new FriendDynamicLoadTask(activity, item, mode, innerItem, container, params).execute();
            break;
        case CART:
            // The cart embeds as WeShopOrderCartView when a container is given, else opens in a
            // page host.
            if (container != null)
                container.addView(new cn.ralrotra.client91940.view.WeShopOrderCartView((BaseActivity) activity, item), params);
            else
                openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case ADD_TO_CART:
            // addToCart runs on its own thread and always reports the reply, success or not.
            addToCart(activity, item);
            break;
        case ORDER_DETAIL:
        case LOGISTICS:
            // Order detail and logistics always open in a new page host.
            openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        case ORDER_RECEIVE:
            // The receipt goes to the server off the UI thread; OrderReceiveTask reports back
            // itself.
            new Thread(new OrderReceiveTask(activity, item)).start();
            break;
        case EVALUATION:
            openScreen(activity, new Intent(activity, BaseActivity.class), item, mode);
            break;
        default:
            // Unknown types show the error_getactionitem string through showError with no status.
            showError(activity, activity.getString(cn.ralrotra.client91940.R.string.error_getactionitem), null);
            break;
        }
    }

    /** Sends a cart action on a worker thread and shows its reply (which offers the cart). */
    private static void addToCart(final Activity activity, final ActionItem item) {
        // The network call stays off the caller's thread.
        new Thread(new Runnable() {
            public void run() {
                // result stays null when the call throws, and the auth_fail string is shown in its
                // place with no status.
                ActionResult result = null;
                try {
                    result = ApiClient.addToCart(activity, item.actionParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // showError posts to the UI thread, so it can be called from this worker thread.
                showError(activity, result == null ? activity.getString(cn.ralrotra.client91940.R.string.auth_fail) : result.message, result);
            }
        }).start();
    }

    /** The goods page, buy-now order or finish screen for the action. */
    private static View shopPage(BaseActivity activity, ActionItem item) {
        if (item.actionType == GOODS_DETAIL)
            return new cn.ralrotra.client91940.view.WeShopDetailPageView(activity, item);
        if (item.actionType == ORDER_SUBMIT)
            return new cn.ralrotra.client91940.view.WeShopOrderSubmitView(activity, item);
        // Every other type gets the finish view.
        return new cn.ralrotra.client91940.view.WeShopFinishView(activity, item);
    }

    /**
     * A list view that loads its own pages: embedded in the container, or in a new page host that
     * embeds it there (BaseActivity picks it by actionType).
     */
    private static void openList(Activity activity, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        // mode < 0 only when a container was given; activity is then cast to BaseActivity.
        if (mode < 0) {
            BaseActivity host = (BaseActivity) activity;
            // CLIST_GRID gives CListGridView, CLIST_GRID_IMGTXT CListGridImgTxtView, any other
            // type CListGalleryView.
            View view = item.actionType == CLIST_GRID ? new CListGridView(host, item)
                    : item.actionType == CLIST_GRID_IMGTXT ? new CListGridImgTxtView(host, item) : new CListGalleryView(host, item);
            // Setting the params on the view first lets the plain addView keep them.
            view.setLayoutParams(params);
            container.addView(view);
            return;
        }
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        // Without keepHistory the page leaves the back stack once the user moves on.
        if (!item.keepHistory)
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Mode 1 opens for result 60234 so the calling page host gets the result back.
        if (mode == 0)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, 60234);
    }

    /** Shows a failed result: its follow-up actions in a dialog screen, or a plain alert. */
    public static void showError(Activity activity, String message, ActionResult status) {
        // runOnUiThread runs the dialog task at once on the UI thread or posts it there from any
        // other thread, so worker threads may call this.
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }

    /** Starts a screen for the action: for a result from a page host, else plainly. */
    private static void openScreen(Activity activity, Intent intent, ActionItem item, int mode) {
        // The action always rides along as the ActionItem extra.
        intent.putExtra("ActionItem", item);
        // Only mode 1 asks for a result; -1 and 0 both start plainly, so a container passed with
        // these types is ignored.
        if (mode == 1)
            activity.startActivityForResult(intent, 60234);
        else
            activity.startActivity(intent);
    }

    /** A chat or the conversation list, loading its first page into the page host. */
    private static View messageView(BaseActivity activity, ActionItem item) {
        // The chat is initialised with the action, which carries its toUID; the conversation list
        // needs only the host.
        if (item.actionType == MESSAGE_HISTORY) {
            WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView(activity);
            chat.init(activity, item);
            return chat;
        }
        WeShopMessageLastListView list = new WeShopMessageLastListView(activity);
        list.init(activity);
        return list;
    }

    /** The grid of the pictures an action lists. */
    private static LayoutImageView pictureGrid(BaseActivity activity, ActionItem item) {
        List<ImageItem> pictures = new ArrayList<ImageItem>();
        // Each comma-separated entry is trimmed: "12, 13" gives source ids "12" and "13".
        for (String source : item.actionParam.split(",")) {
            ImageItem picture = new ImageItem();
            picture.sourceId = source.trim();
            pictures.add(picture);
        }
        LayoutImageView grid = new LayoutImageView(activity);
        // 8 dp of padding on every side, converted to pixels for this screen by
        // DisplayUtil.dipToPx.
        int padding = DisplayUtil.dipToPx(activity, 8);
        grid.setPadding(padding, padding, padding, padding);
        grid.setImageResource(activity, pictures);
        return grid;
    }
}
