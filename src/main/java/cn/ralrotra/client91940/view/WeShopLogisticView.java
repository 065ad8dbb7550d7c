/*
 * Shows an order's shipment tracking. The constructor builds the tab row, the total-time line and
 * a list backed by LogisticAdapter, then shows a progress dialog and starts loadPackages on a
 * worker thread. On success the first package is opened by calling LogisticItemClickListener as if
 * its tab had been tapped. That listener and showTabs redraw the tabs and fill the list, reaching
 * the dialog, handler, adapter, date format and stored year, month and day through the static
 * accessors.
 */
package cn.ralrotra.client91940.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ApiClient;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticEntry;
import unnamed.LogisticItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An order's shipment tracking (the action's actionParam names the order, OID=): a tab per
 * package, the picked package's entries newest first under date headings, and the time since the
 * oldest entry.
 */
public class WeShopLogisticView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Dialog progressDialog;
    private final LinearLayout tabLayout;
    private final TextView totalTimeText;
    private final LogisticAdapter logisticAdapter;
    /**
     * A fixed pattern in Locale.US, so parsing and formatting do not follow the device's language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private int lastYear;
    private int lastMonth;
    private int lastDay;

    public WeShopLogisticView(BaseActivity context) {
        super(context);
        activity = context;
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        totalTimeText = new TextView(context);
        totalTimeText.setPadding(20, 10, 20, 10);
        addView(totalTimeText);
        ListView list = new ListView(context);
        // Starts empty; entries arrive once a package is picked.
        logisticAdapter = new LogisticAdapter(this, context, new ArrayList<LogisticEntry>());
        list.setAdapter(logisticAdapter);
        // A height of 0 with weight 1 lets the list fill what the tabs and the total-time line
        // leave.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                loadPackages();
            }
        }).start();
    }

    /** Loads the order's packages and picks the first (on a worker thread). */
    private void loadPackages() {
        ActionResult result;
        try {
            result = ApiClient.getPackages(activity, activity.actionItem.actionParam);
        } catch (Exception e) {
            // Any exception becomes a result built from an empty JSON object, and the exception's
            // message is kept so the alert below can show it.
            result = new ActionResult(new org.json.JSONObject());
            result.message = e.getMessage();
        }
        final ActionResult packages = result;
        uiHandler.post(new Runnable() {
            public void run() {
                // Runs on the UI thread. A failed request, or an order with no packages, closes
                // the dialog and shows the message.
                if (!packages.success || packages.actionItems.isEmpty()) {
                    progressDialog.dismiss();
                    showAlert(WeShopLogisticView.this, activity, packages.message);
                    return;
                }
                // Opens the first package as if its tab were tapped, passing null as the view; the
                // progress dialog is not dismissed on this path.
                new LogisticItemClickListener(WeShopLogisticView.this, packages.actionItems, packages.actionItems.get(0)).onClick(null);
            }
        });
    }

    /** Draws a tab per package into the layout, the selected one marked; a tab loads its package. */
    public void showTabs(List list, ViewGroup tabs) {
        tabs.removeAllViews();
        for (Object entry : list) {
            // Each entry must be an ActionItem, or the cast throws.
            ActionItem item = (ActionItem) entry;
            TextView tab = new TextView(activity);
            tab.setText(item.title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 16, 0, 16);
            tab.setSelected(item.selected);
            // The selected tab gets the action_button1 colour and the rest get color_text_textsub.
            tab.setTextColor(getResources().getColor(item.selected ? R.color.action_button1 : R.color.color_text_textsub));
            // Every tab's listener gets the whole list along with its own item.
            tab.setOnClickListener(new LogisticItemClickListener(this, list, item));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopLogisticView view) {
        return view.uiHandler;
    }

    public static Dialog getProgressDialog(WeShopLogisticView view) {
        return view.progressDialog;
    }

    public static ViewGroup getTabLayout(WeShopLogisticView view) {
        return view.tabLayout;
    }

    public static LogisticAdapter getLogisticAdapter(WeShopLogisticView view) {
        return view.logisticAdapter;
    }

    public static TextView getTotalTimeText(WeShopLogisticView view) {
        return view.totalTimeText;
    }

    public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
        return view.dateFormat;
    }

    public static int getLastYear(WeShopLogisticView view) {
        return view.lastYear;
    }

    public static void setLastYear(WeShopLogisticView view, int year) {
        view.lastYear = year;
    }

    public static int getLastMonth(WeShopLogisticView view) {
        return view.lastMonth;
    }

    public static void setLastMonth(WeShopLogisticView view, int month) {
        view.lastMonth = month;
    }

    public static int getLastDay(WeShopLogisticView view) {
        return view.lastDay;
    }

    public static void setLastDay(WeShopLogisticView view, int day) {
        view.lastDay = day;
    }

    public static void showAlert(WeShopLogisticView view, BaseActivity activity, String message) {
        // Shows the message with one OK button whose listener gets this view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new DismissDialogClickListener(view)).show();
    }
}
