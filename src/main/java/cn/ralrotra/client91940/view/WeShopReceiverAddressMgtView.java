/*
 * Lays out the receiver list above an add button, filling the list from the "ReceiverInfo" extra
 * or from a background load. AddressMgtInitRunnable is posted to the main thread and runs after
 * the constructor has returned. showReceiverList later either refreshes the existing BaseAdapter
 * or runs the init runnable again. Activity results go to AddressMgtResultHandler, which gets this
 * view. The list object is replaced through setReceiverList and read through getReceiverList, so
 * code on any thread sees the latest one.
 */
package cn.ralrotra.client91940.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.AddressMgtInitRunnable;
import unnamed.AddressMgtLoadTask;
import unnamed.AddressMgtResultHandler;
import unnamed.LoadingDialog;
import unnamed.ReceiverListResult;

/**
 * The shop user's receiver addresses: a list (tap a row to pick it, "edit" to open it) over an
 * add button. It starts from the list in the "ReceiverInfo" extra, or loads it itself.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {
    private final BaseActivity activity;
    private final ListView listView;
    private final Button addButton;
    private final Dialog progressDialog;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final: setReceiverList swaps it, and showReceiverList shows whatever it holds at the
     * time it runs.
     */
    private ReceiverListResult receiverList;

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        setOrientation(VERTICAL);
        if (activity.actionItem == null || activity.actionItem.title.length() == 0)
            activity.setHeaderTitle(context.getString(R.string.address_list_title), null);
        progressDialog = LoadingDialog.create(context);
        listView = new ListView(context);
        // Height 0 with weight 1 gives the list all the height the button leaves, keeping the
        // button at the bottom.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addButton = new Button(context);
        addButton.setText(R.string.address_add);
        addView(addButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        activity.setActivityResultCallback(new AddressMgtResultHandler(this));
        receiverList = (ReceiverListResult) activity.getIntent().getSerializableExtra("ReceiverInfo");
        if (receiverList == null) {
            // An empty list first, so readers never get null while the background load runs.
            receiverList = new ReceiverListResult();
            refreshList(this);
        }
        // Posted, so the init runs on the main thread after the constructor and any layout work
        // queued before it.
        uiHandler.post(new AddressMgtInitRunnable(this));
    }

    public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
        return view.activity;
    }

    public static Button getAddButton(WeShopReceiverAddressMgtView view) {
        return view.addButton;
    }

    public static ListView getListView(WeShopReceiverAddressMgtView view) {
        return view.listView;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
        return view.progressDialog;
    }

    public static ReceiverListResult getReceiverList(WeShopReceiverAddressMgtView view) {
        return view.receiverList;
    }

    public static void setReceiverList(WeShopReceiverAddressMgtView view, ReceiverListResult list) {
        view.receiverList = list;
    }

    /** Loads the list again on a worker thread. */
    public static void refreshList(WeShopReceiverAddressMgtView view) {
        // Starts a new thread on every call; two quick calls run two loads at the same time.
        new Thread(new AddressMgtLoadTask(view)).start();
    }

    /** Shows the list the view now holds, on the UI thread. */
    public static void showReceiverList(final WeShopReceiverAddressMgtView view) {
        // Posted to the main thread because callers may be on the load thread.
        view.uiHandler.post(new Runnable() {
            public void run() {
                // Before the init runnable has set a BaseAdapter, running it directly builds the
                // list instead; this already runs on the main thread.
                if (view.listView.getAdapter() instanceof BaseAdapter)
                    ((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
                else
                    new AddressMgtInitRunnable(view).run();
            }
        });
    }
}
