/*
 * Builds the orders screen: a header home link, a ListView with a hidden load-more footer, and an
 * empty-state block that takes the list's place when there are no orders. The view is its own
 * scroll listener and hands every scroll position to OrderPageListener, which owns the paging
 * decisions. Each load runs an OrderLoadTask on a new thread, the first one straight from the
 * constructor. Once a result is stored with setOrderResult, showOrders takes its page count and
 * posts the list update and the empty-or-list switch to the main-thread handler. Helpers read and
 * change page, loading and scroll state through the static accessors.
 */
package cn.ralrotra.client91940.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.LayoutRelative;
import unnamed.ActionItem;
import unnamed.ListPageInfo;
import unnamed.MyOrderDismissListener;
import unnamed.MyOrderGoHomeListener;
import unnamed.MyOrderListAdapter;
import unnamed.MyOrderResultListener;
import unnamed.OrderInfo;
import unnamed.OrderItem;
import unnamed.OrderListResult;
import unnamed.OrderLoadTask;
import unnamed.OrderPageListener;
import unnamed.OrderViewCallback;
import unnamed.ProductListLauncher;
import unnamed.ReturnToMainClickListener;

import java.util.ArrayList;

/**
 * My orders: the shop user's orders (the action's actionParam filters them, FilterType=), 20 a
 * page, the next page loading at the list's end; a home button in the header, and one under the
 * note shown when there are none. Result 60235 from an order's page reloads the list.
 */
public class WeShopMyOrderView extends LinearLayout implements AbsListView.OnScrollListener {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final View loadMoreView;
    private final View emptyView;
    /**
     * Receives every scroll position from onScroll.
     */
    private final OrderViewCallback pageListener = new OrderPageListener(this);
    private final ArrayList<OrderInfo> orderList = new ArrayList<OrderInfo>();
    private OrderListResult orderResult;
    private MyOrderListAdapter adapter;
    /**
     * 1-based page to load; getLoadNextPageTask increments it.
     */
    private int page = 1;
    /**
     * Starts at 1 until showOrders copies the count from the first result.
     */
    private int pageCount = 1;
    private boolean loading;
    /**
     * -1 is below any list position, so the first position that is recorded always differs from
     * it.
     */
    private int lastFirstVisibleItem = -1;

    public WeShopMyOrderView(BaseActivity context) {
        super(context);
        activity = context;
        setOrientation(VERTICAL);
        TextView home = new TextView(context);
        home.setText(R.string.menu_home);
        // Raw pixels, not dp, so the gap changes with screen density.
        home.setPadding(20, 0, 20, 0);
        home.setTextColor(Color.WHITE);
        home.setOnClickListener(new MyOrderGoHomeListener(this));
        // The home link goes into the activity's header rather than into this layout.
        context.setHeaderTitle(context.getString(R.string.weshop_my_orders), home);
        listView = new ListView(context);
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
        loadMoreView.setVisibility(GONE);
        // false makes the footer unselectable, so taps on it are not item clicks.
        listView.addFooterView(loadMoreView, null, false);
        listView.setOnScrollListener(this);
        // The list and the empty block both get weight 1; showOrders keeps only one visible, and a
        // GONE child gets no share, so the visible one fills the height.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout empty = new LinearLayout(context);
        empty.setOrientation(VERTICAL);
        empty.setGravity(Gravity.CENTER);
        TextView note = new TextView(context);
        note.setText(R.string.weshop_no_orders);
        empty.addView(note);
        Button back = new Button(context);
        back.setText(R.string.navbar_gototop);
        back.setOnClickListener(new ReturnToMainClickListener(this));
        empty.addView(back);
        empty.setVisibility(GONE);
        emptyView = empty;
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Registered before the first load thread starts.
        context.setActivityResultCallback(new MyOrderResultListener(this));
        new Thread(getLoadRunnable(this)).start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the positions are passed; the AbsListView itself is not forwarded.
        pageListener.onPageChanged(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /** Opens the order of this goods line. */
    public void displayOrder(OrderItem item) {
        ActionItem detail = new ActionItem();
        detail.actionType = ProductListLauncher.ORDER_DETAIL;
        detail.title = activity.getString(R.string.weshop_order_detail);
        // The detail action carries the order id in its parameter: an orderId of 57 gives OID=57.
        detail.actionParam = "OID=" + item.orderId;
        detail.keepHistory = true;
        ProductListLauncher.launch(activity, detail, null);
    }

    /** Takes the page count from the loaded result and shows its orders (called on the worker thread). */
    public static void showOrders(final WeShopMyOrderView view) {
        // Runs on the worker thread and dereferences orderResult, so setOrderResult must come
        // first.
        view.pageCount = view.orderResult.pageInfo.pageCount;
        view.handler.post(new unnamed.OrderListUpdater(view));
        // Posted after the updater on the same main-looper handler, so it runs after it and sees
        // orderList as the updater left it.
        view.handler.post(new Runnable() {
            public void run() {
                boolean none = view.orderList.isEmpty();
                view.emptyView.setVisibility(none ? VISIBLE : GONE);
                view.listView.setVisibility(none ? GONE : VISIBLE);
            }
        });
    }

    public static BaseActivity getActivity(WeShopMyOrderView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopMyOrderView view) {
        return view.handler;
    }

    public static OrderListResult getOrderResult(WeShopMyOrderView view) {
        return view.orderResult;
    }

    public static void setOrderResult(WeShopMyOrderView view, OrderListResult result) {
        view.orderResult = result;
    }

    public static ArrayList<OrderInfo> getOrderList(WeShopMyOrderView view) {
        return view.orderList;
    }

    public static int getCurrentPage(WeShopMyOrderView view) {
        return view.page;
    }

    public static void setPage(WeShopMyOrderView view, int page) {
        view.page = page;
    }

    public static int getPageCount(WeShopMyOrderView view) {
        return view.pageCount;
    }

    public static ListPageInfo getPageInfo(WeShopMyOrderView view) {
        // Dereferences orderResult, so it is usable only after a result has been set.
        return view.orderResult.pageInfo;
    }

    public static MyOrderListAdapter getAdapter(WeShopMyOrderView view) {
        return view.adapter;
    }

    public static void setAdapter(WeShopMyOrderView view, MyOrderListAdapter adapter) {
        view.adapter = adapter;
    }

    public static ListView getListView(WeShopMyOrderView view) {
        return view.listView;
    }

    public static View getLoadMoreView(WeShopMyOrderView view) {
        return view.loadMoreView;
    }

    public static boolean isLoading(WeShopMyOrderView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMyOrderView view, boolean loading) {
        view.loading = loading;
    }

    public static void markLoading(WeShopMyOrderView view) {
        view.loading = true;
    }

    public static int getLastFirstVisibleItem(WeShopMyOrderView view) {
        return view.lastFirstVisibleItem;
    }

    public static void setLastFirstVisibleItem(WeShopMyOrderView view, int item) {
        view.lastFirstVisibleItem = item;
    }

    /** Loads the current page. */
    public static Runnable getLoadRunnable(WeShopMyOrderView view) {
        return new OrderLoadTask(view);
    }

    /** Moves to the next page and loads it. */
    public static Runnable getLoadNextPageTask(WeShopMyOrderView view) {
        // The page moves when the task is created, not when it runs, so each call asks for one
        // page further.
        view.page++;
        return new OrderLoadTask(view);
    }

    /** Orders' actions open in pages of their own, so there is no container to embed them in. */
    public static LayoutRelative getContainer(WeShopMyOrderView view) {
        return null;
    }

    public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new MyOrderDismissListener(view)).show();
    }
}
