/*
 * Hosts one page in a fixed frame. onCreate stacks a HeaderView over mainLayout, puts a
 * BaseMenuBar in a PopupWindow with a menu button in the header, and then picks one content view
 * from the intent. The choice runs down a fixed chain of typed extras (ModulePage,
 * ApiFormShowList, HtmlPageInfo, WebUrl, ListInfo, HomePage, FriendDynamicList) mixed with tests
 * on actionItem.actionType, and the first match wins. Many action types go through reload, which
 * clears mainLayout and lets ProductListLauncher fill it. Pages hook in through the result, close
 * and finish callbacks, and passResult feeds codes through onActivityResult to close the page,
 * reload it or return to main.
 */
package cn.ralrotra.client91940;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.ImgTxtButton;
import cn.ralrotra.client91940.component.LayoutRelative;
import cn.ralrotra.client91940.view.ActionView;
import cn.ralrotra.client91940.view.BaseMenuBar;
import cn.ralrotra.client91940.view.CListView;
import cn.ralrotra.client91940.view.CommodityDetailPageView;
import cn.ralrotra.client91940.view.ContentShowView;
import cn.ralrotra.client91940.view.InnerWebView;
import cn.ralrotra.client91940.view.ModulePageView;
import cn.ralrotra.client91940.view.PersonDetailPageView;
import cn.ralrotra.client91940.view.WeShopEvaluationView;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;
import cn.ralrotra.client91940.view.WeShopLoginView;
import cn.ralrotra.client91940.view.WeShopLogisticView;
import cn.ralrotra.client91940.view.WeShopMyOrderView;
import cn.ralrotra.client91940.view.WeShopOrderDetailPage;
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;
import cn.ralrotra.client91940.view.WeShopPicPickerView;
import cn.ralrotra.client91940.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client91940.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client91940.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client91940.view.WeShopSelectCityView;
import cn.ralrotra.client91940.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ApiResult;
import unnamed.ButtonFocusColorListener;
import unnamed.ButtonTouchColorListener;
import unnamed.CloseCallback;
import unnamed.ContentMenuBinder;
import unnamed.FinishCallback;
import unnamed.FriendDynamicList;
import unnamed.HeaderView;
import unnamed.HtmlPageResult;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ListResult;
import unnamed.MenuBarClickListener;
import unnamed.ModulePage;
import unnamed.PageResponse;
import unnamed.ProductListLauncher;

/**
 * The page host: a header over mainLayout, which shows the content the opening task put in the
 * intent or that the action's type names.
 */
public class BaseActivity extends Activity {
    /**
     * Built in onCreate. Its contentView is the ViewGroup that receives the menu button and any
     * right-hand view passed to setHeaderTitle.
     */
    public HeaderView header;
    /**
     * The body under the header: every content view and every reload go into it, and its slide
     * target is the menu button.
     */
    public LayoutRelative mainLayout;
    /**
     * The header's own title view, so setHeaderTitle and the length check in onCreate work on the
     * same text.
     */
    public TextView titleText;
    public ImageLoader imageLoader;
    /**
     * Placeholder bitmaps decoded once per activity from no_pic and home_user.
     */
    public Bitmap defaultImage;
    public Bitmap defaultAvatar;
    /**
     * Display size in pixels, taken in onCreate. MapCardActivity sizes its picture from
     * screenWidth.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * The action from the ActionItem extra, or null when the intent has none. In that case only
     * the branches of onCreate that test extras can pick a view, since every type test checks for
     * null first.
     */
    public ActionItem actionItem;
    public BaseMenuBar menuBar;
    /**
     * Holds the menu bar at its menuWidth and full height.
     */
    public PopupWindow popup;
    /**
     * The root layout given to setContentView. moveBy shifts it horizontally.
     */
    private View content;
    /**
     * Only stored here, through setMoving and isMoving.
     */
    private boolean moving;
    /**
     * Single slots: each setter replaces the earlier callback, and null turns the hook off.
     */
    private ActivityResultCallback resultCallback;
    private CloseCallback closeCallback;
    private FinishCallback finishCallback;
    /** Fills the options menu of a content page. */
    public ContentMenuBinder menuBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registered so that MyApplication.exitApp and cleanUp can finish it along with the rest.
        MyApplication.instance.addActivity(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        imageLoader = new ImageLoader(this);
        defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.no_pic);
        defaultAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.home_user);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new HeaderView(this, this);
        titleText = header.titleView;
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout = new LayoutRelative(this);
        // A height of 0 with weight 1 gives mainLayout all the height the header leaves.
        root.addView(mainLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        content = root;
        menuBar = new BaseMenuBar(this);
        popup = new PopupWindow(menuBar, menuBar.menuWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        ImgTxtButton menuButton = new ImgTxtButton(this, R.drawable.menu_button, getString(R.string.menu));
        menuButton.setOnTouchListener(new ButtonTouchColorListener(menuButton));
        menuButton.setOnFocusChangeListener(new ButtonFocusColorListener(menuButton));
        // The listener gets the menu bar rather than this activity, so toggling goes through
        // BaseMenuBar.
        menuButton.setOnClickListener(new MenuBarClickListener(menuBar));
        ((ViewGroup) header.contentView).addView(menuButton);
        mainLayout.setSlideTarget(menuButton);
        // The action's title is set first. The ModulePage title below fills the header only when
        // this left it empty.
        if (actionItem != null)
            setHeaderTitle(actionItem.title, null);
        ModulePage page = (ModulePage) getIntent().getSerializableExtra("ModulePage");
        if (page != null) {
            if (titleText.length() == 0)
                setHeaderTitle(page.title, null);
            ModulePageView view = new ModulePageView(this);
            view.bind(this, actionItem, page);
            mainLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (getIntent().hasExtra("ApiFormShowList")) {
            ActionView view = new ActionView(this);
            // ShareType is 0 when the intent lacks it.
            view.setup(this, actionItem, (ApiResult) getIntent().getSerializableExtra("ApiFormShowList"), getIntent().getIntExtra("ShareType", 0));
            mainLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (getIntent().hasExtra("HtmlPageInfo")) {
            showPage((HtmlPageResult) getIntent().getSerializableExtra("HtmlPageInfo"));
        } else if (getIntent().hasExtra("WebUrl")) {
            InnerWebView web = new InnerWebView(this);
            web.init(this, actionItem, getIntent().getStringExtra("WebUrl"));
            mainLayout.addView(web, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == ProductListLauncher.IMAGE_VIEWER) {
            // Like the other reload branches, this type gets its view from ProductListLauncher
            // rather than building one here.
            reload();
        } else if (getIntent().hasExtra("ListInfo")) {
            // This is tested before the CLIST type range, so a ListInfo extra is shown as given
            // instead of being loaded again.
            CListView view = new CListView(this);
            view.bindData(this, actionItem, (ListResult) getIntent().getSerializableExtra("ListInfo"));
            mainLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType >= ProductListLauncher.CLIST_GRID && actionItem.actionType <= ProductListLauncher.CLIST_GALLERY) {
            // The range is inclusive: every type from CLIST_GRID through CLIST_GALLERY goes to
            // reload.
            reload();
        } else if (getIntent().hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.setData(this, actionItem, (PageResponse) getIntent().getSerializableExtra("HomePage"));
            mainLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == ProductListLauncher.SHOP_LOGIN) {
            mainLayout.addView(new WeShopLoginView(this), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && (actionItem.actionType == ProductListLauncher.SHAKE || actionItem.actionType == ProductListLauncher.MAP_LIST)) {
            reload();
        } else if (actionItem != null && isAddressPage(actionItem.actionType)) {
            // isAddressPage must list every type that addressPage handles, because the fallback in
            // addressPage builds the add view.
            mainLayout.addView(addressPage(actionItem.actionType), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && (actionItem.actionType == ProductListLauncher.GOODS_DETAIL || actionItem.actionType == ProductListLauncher.ORDER_SUBMIT
                || actionItem.actionType == ProductListLauncher.PURCHASE_FINISHED)) {
            reload();
        } else if (actionItem != null && (actionItem.actionType == ProductListLauncher.MESSAGE_HISTORY
                || actionItem.actionType == ProductListLauncher.MESSAGE_LAST)) {
            reload();
        } else if (getIntent().hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            view.setData(this, (FriendDynamicList) getIntent().getSerializableExtra("FriendDynamicList"));
            mainLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == ProductListLauncher.CART) {
            reload();
        } else if (actionItem != null && (actionItem.actionType == ProductListLauncher.MY_ORDERS || actionItem.actionType == ProductListLauncher.ORDER_DETAIL
                || actionItem.actionType == ProductListLauncher.LOGISTICS)) {
            // MY_ORDERS and ORDER_DETAIL are tested by name; LOGISTICS is the only type left in
            // this branch.
            View orders = actionItem.actionType == ProductListLauncher.MY_ORDERS ? new WeShopMyOrderView(this)
                    : actionItem.actionType == ProductListLauncher.ORDER_DETAIL ? new WeShopOrderDetailPage(this) : new WeShopLogisticView(this);
            mainLayout.addView(orders, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && (actionItem.actionType == ProductListLauncher.EVALUATION || actionItem.actionType == ProductListLauncher.PICTURE_PICKER)) {
            // PICTURE_PICKER is the only other type here. When no branch matches at all,
            // mainLayout stays empty under the header.
            View review = actionItem.actionType == ProductListLauncher.EVALUATION ? new WeShopEvaluationView(this) : new WeShopPicPickerView(this);
            mainLayout.addView(review, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * True for the five types addressPage handles. Because onCreate checks this first, the
     * fallback in addressPage is reached only by ADDRESS_ADD or ADDRESS_MODIFY.
     */
    private static boolean isAddressPage(int type) {
        return type == ProductListLauncher.ADDRESS_LIST || type == ProductListLauncher.ADDRESS_ADD || type == ProductListLauncher.ADDRESS_MODIFY
                || type == ProductListLauncher.ADDRESS_DETAIL || type == ProductListLauncher.CITY_PICKER;
    }

    /** The receiver-address page an action type names. */
    private View addressPage(int type) {
        if (type == ProductListLauncher.ADDRESS_LIST)
            return new WeShopReceiverAddressMgtView(this);
        if (type == ProductListLauncher.ADDRESS_DETAIL)
            return new WeShopReceiverAddressDetailView(this);
        if (type == ProductListLauncher.CITY_PICKER)
            return new WeShopSelectCityView(this);
        // ADDRESS_ADD and ADDRESS_MODIFY both end here, at the add view.
        return new WeShopReceiverAddressAddView(this);
    }

    /** Shows a content page in the view its viewType names, as PageOpenTask embeds it. */
    private void showPage(HtmlPageResult page) {
        // One full-size params object serves whichever view the switch builds.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // viewType 2, 3 and 301 pick CommodityDetailPageView, WeiboDetailPageView and
        // PersonDetailPageView; any other value, 0 included, gets ContentShowView. Each view is
        // initialised with the same activity, action and page.
        switch (actionItem.viewType) {
        case 2:
            CommodityDetailPageView goods = new CommodityDetailPageView(this);
            goods.init(this, actionItem, page);
            mainLayout.addView(goods, params);
            break;
        case 3:
            WeiboDetailPageView post = new WeiboDetailPageView(this);
            post.init(this, actionItem, page);
            mainLayout.addView(post, params);
            break;
        case 301:
            PersonDetailPageView person = new PersonDetailPageView(this);
            person.init(this, actionItem, page);
            mainLayout.addView(person, params);
            break;
        default:
            ContentShowView content = new ContentShowView(this);
            content.init(this, actionItem, page);
            mainLayout.addView(content, params);
            break;
        }
    }

    /** Shows a content page's loaded data again: its title in the header. */
    public void showResponse(HtmlPageResult page) {
        // Only the title is refreshed. A null rightView adds nothing to the header.
        setHeaderTitle(page.title, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without a binder the platform default decides. With one, returning true shows the menu
        // the binder filled.
        if (menuBinder == null)
            return super.onCreateOptionsMenu(menu);
        menuBinder.bindMenu(menu);
        return true;
    }

    /** Loads this page's action again, into mainLayout. */
    public void reload() {
        // Cleared first, so the launcher's view replaces the old one instead of stacking on it.
        mainLayout.removeAllViews();
        // The InnerItem extra is read again on every reload, and it is null when the intent lacks
        // it.
        ProductListLauncher.launchAction(this, actionItem, mainLayout,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                (InnerItem) getIntent().getSerializableExtra("InnerItem"));
    }

    public void setHeaderTitle(String title, View rightView) {
        titleText.setText(title);
        // Views are only ever added, never removed here, so each call with a view adds one more to
        // the header.
        if (rightView != null)
            ((ViewGroup) header.contentView).addView(rightView);
    }

    /** A touch on the page closes the open menu. */
    public void onPageTouch() {
        // Closes only when the menu is showing and the page reports a touch-down; toggleMenu then
        // hides it.
        if (BaseMenuBar.isMenuShown(menuBar) && LayoutRelative.isTouchDown(mainLayout))
            menuBar.toggleMenu();
    }

    /** Slides the page sideways by the given pixels. */
    public static void moveBy(BaseActivity activity, int px) {
        // Relative, not absolute: it adds px to the current translation. For example, from 0, a
        // move of +40 and then -15 leaves 25.
        activity.content.setTranslationX(activity.content.getTranslationX() + px);
    }

    public static void setMoving(BaseActivity activity, boolean moving) {
        activity.moving = moving;
    }

    public static boolean isMoving(BaseActivity activity) {
        return activity.moving;
    }

    public void setActivityResultCallback(ActivityResultCallback callback) {
        // The callback runs for every request code that reaches onActivityResult, not only
        // passResult's.
        resultCallback = callback;
    }

    public void setCloseCallback(CloseCallback callback) {
        closeCallback = callback;
    }

    public void setFinishCallback(FinishCallback callback) {
        finishCallback = callback;
    }

    /** Tells the page's close callback which key closes it (the back key is 4). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, before the default handling, and it cannot consume the event.
        if (closeCallback != null)
            closeCallback.onClose(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Runs before super.finish, whether finish came from the user, a result code or exitApp.
        if (finishCallback != null)
            finishCallback.onFinish();
        super.finish();
    }

    /** Hands a result to this page as if a page opened from here had returned it. */
    public void passResult(int resultCode) {
        // Calls onActivityResult directly with request code 60234 and null data, so the page
        // callback runs first and then the result-code handling.
        onActivityResult(60234, resultCode, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The page callback sees results from any activity this page started. Only request code
        // 60234 gets past the early return to the code handling.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null)
            resultCallback.onActivityResult(requestCode, resultCode, data);
        // After the page's own callback, as in HtmlModeActivity: 1 closes, 2 reloads, 6 passes 2
        // upward and closes, 7 brings main to the front, and 8 does so asking it to reload.
        if (requestCode != 60234)
            return;
        // Codes with no branch, such as 3, 4 or 5, change nothing.
        if (resultCode == 1) {
            finish();
        } else if (resultCode == 2) {
            reload();
        } else if (resultCode == 6) {
            setResult(2);
            finish();
        } else if (resultCode == 7 || resultCode == 8) {
            Intent intent = new Intent(this, main.class);
            // CLEAR_TOP finishes the activities above an existing main. SINGLE_TOP hands that
            // instance the intent through onNewIntent instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (resultCode == 8)
                intent.putExtra("RELOAD", true);
            startActivity(intent);
        }
    }
}
