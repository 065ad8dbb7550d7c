/*
 * Builds a vertical page with a list filling the space above a row of action buttons, and starts
 * loading on a new thread from the constructor. The constructor also registers the activity result
 * callback before that thread starts. onLoaded switches to the main thread, where it fills the
 * list and rebuilds the buttons from orderDetail. The detail must therefore be stored through
 * setOrderDetail before onLoaded is called. The listener classes reach the page's activity,
 * handler and views through the static accessors.
 */
package cn.ralrotra.client91940.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.DismissDialogListener2;
import unnamed.OrderDetail;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailItemsAdapter;
import unnamed.OrderDetailLoadRunnable;
import unnamed.OrderDetailRebuyListener;
import unnamed.OrderDetailResultListener;

/**
 * One order (the action's actionParam names it, OID=): its goods lines with their actions and the
 * info line, over a bar with the page's actions: the first, buy again (the second), then the rest.
 * Result 60235 from a page opened here loads it again.
 */
public class WeShopOrderDetailPage extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so work posted from the loading thread touches views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final LinearLayout actionBar;
    private OrderDetail orderDetail;

    public WeShopOrderDetailPage(BaseActivity context) {
        super(context);
        activity = context;
        setOrientation(VERTICAL);
        listView = new ListView(context);
        // A height of 0 with weight 1 gives the list all the height left after the action bar
        // takes its wrapped height.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        actionBar = new LinearLayout(context);
        addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        context.setActivityResultCallback(new OrderDetailResultListener(this));
        // Nothing is shown until onLoaded runs. getLoadRunnable returns a new runnable on every
        // call, so a later load can start another one the same way.
        new Thread(getLoadRunnable(this)).start();
    }

    /** Shows the loaded order (called on the worker thread). */
    public void onLoaded() {
        handler.post(new Runnable() {
            public void run() {
                // A new adapter is built on each load, so a second load replaces the rows rather
                // than adding to them.
                listView.setAdapter(new OrderDetailItemsAdapter(WeShopOrderDetailPage.this, activity, orderDetail));
                // Clears the buttons from an earlier load, so loading again does not double the
                // bar.
                actionBar.removeAllViews();
                for (int i = 0; i < orderDetail.actions.size(); i++) {
                    Button button = new Button(activity);
                    button.setText(orderDetail.actions.get(i).title);
                    // The choice depends only on the position. With three actions, buttons 0 and 2
                    // get OrderDetailActionListener with their own action, and button 1 gets the
                    // rebuy listener. With a single action there is no rebuy button.
                    button.setOnClickListener(i == 1 ? new OrderDetailRebuyListener(WeShopOrderDetailPage.this)
                            : new OrderDetailActionListener(WeShopOrderDetailPage.this, orderDetail.actions.get(i)));
                    // Width 0 with weight 1 splits the bar evenly, so three actions get a third of
                    // the width each.
                    actionBar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
            }
        });
    }

    public static BaseActivity getActivity(WeShopOrderDetailPage page) {
        return page.activity;
    }

    public static Handler getHandler(WeShopOrderDetailPage page) {
        return page.handler;
    }

    public static OrderDetail getOrderDetail(WeShopOrderDetailPage page) {
        return page.orderDetail;
    }

    public static void setOrderDetail(WeShopOrderDetailPage page, OrderDetail detail) {
        page.orderDetail = detail;
    }

    public static ListView getListView(WeShopOrderDetailPage page) {
        return page.listView;
    }

    public static LinearLayout getActionBar(WeShopOrderDetailPage page) {
        return page.actionBar;
    }

    public static Runnable getLoadRunnable(WeShopOrderDetailPage page) {
        return new OrderDetailLoadRunnable(page);
    }

    public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
        // The OK button gets a DismissDialogListener2 bound to this page, not a plain dismiss.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new DismissDialogListener2(page)).show();
    }
}
