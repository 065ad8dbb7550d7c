/*
 * Builds the order form as a padded vertical stack of text rows, a comment field and a submit
 * button. It then fetches the submit info on a new thread while a loading dialog shows. show runs
 * on the main thread with the result, stores it as submitInfo and fills the rows. The quantity,
 * receiver and submit listeners read and change the form's state through the static getters and
 * setters. submitInfo stays null until a load succeeds, and getSkuInfo, getDeliver and setBuyCount
 * all dereference it, so they rely on a successful load. The view is also the activity's result
 * callback, which is how a picked receiver comes back.
 */
package cn.ralrotra.client91940.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.OrderSubmitActionListener;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitInfo;
import unnamed.OrderSubmitQuantityListener;
import unnamed.ProductListLauncher;
import unnamed.ReceiverInfo;

/**
 * The buy-now order: the goods, the count (a tap opens the quantity dialog, within the stock),
 * the receiver (a tap picks one; the pick returns as 10002, a new one as 10003), the delivery, a
 * comment to the seller, the total and the submit button. A result 1 from the page it opened (pay)
 * closes it.
 */
public class WeShopOrderSubmitView extends LinearLayout implements ActivityResultCallback {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog loadingDialog;
    private final TextView goodsText;
    private final TextView quantityText;
    private final TextView receiverText;
    private final TextView deliverText;
    private final EditText commentInput;
    private final TextView totalText;
    private OrderSubmitInfo submitInfo;
    /**
     * Starts from the loaded info's receiver and is replaced when a receiver is picked;
     * getReceiverId hands it to the listeners.
     */
    private long receiverId;
    /**
     * Starts empty and changes only through setComment. The text typed into commentInput is not
     * copied here by this class.
     */
    private String comment = "";
    /**
     * Only stored and returned through the accessors; this class never creates or opens the dialog
     * itself.
     */
    private Dialog quantityDialog;

    public WeShopOrderSubmitView(BaseActivity context, ActionItem item) {
        super(context);
        activity = context;
        actionItem = item;
        setOrientation(VERTICAL);
        // 12 dp is converted to pixels, so the outer padding scales with screen density.
        int padding = DisplayUtil.dipToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        goodsText = addText();
        quantityText = addText();
        quantityText.setOnClickListener(new OrderSubmitQuantityListener(this));
        receiverText = addText();
        receiverText.setText(R.string.weshop_choose_receiver);
        receiverText.setOnClickListener(new OrderSubmitActionListener(this));
        deliverText = addText();
        commentInput = new EditText(context);
        commentInput.setHint(R.string.weshop_comment_hint);
        addView(commentInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        totalText = addText();
        Button submit = new Button(context);
        submit.setText(R.string.weshop_submit_order);
        submit.setOnClickListener(new OrderSubmitClickListener(this));
        addView(submit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        activity.setHeaderTitle(context.getString(R.string.weshop_confirm_order), null);
        // Registering the view itself routes results to onActivityResult below, replacing any
        // earlier callback.
        activity.setActivityResultCallback(this);
        loadingDialog = LoadingDialog.create(context);
        // Shown before the thread starts and dismissed first thing in show, whether the load
        // failed or succeeded.
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                OrderSubmitInfo loaded = null;
                try {
                    // Any exception leaves loaded null, which show treats as a failure.
                    loaded = ApiClient.getSubmitInfo(activity, actionItem.actionParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final OrderSubmitInfo result = loaded;
                // show changes views and the dialog, so it is posted to the main thread rather
                // than called here.
                handler.post(new Runnable() {
                    public void run() {
                        show(result);
                    }
                });
            }
        }).start();
    }

    private TextView addText() {
        TextView text = new TextView(getContext());
        text.setTextSize(16);
        // This padding is in raw pixels (12), unlike the dp-based outer padding.
        text.setPadding(0, 12, 0, 12);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    private void show(OrderSubmitInfo result) {
        loadingDialog.dismiss();
        // A null result, from an exception, shows the auth_fail string with no status. A result
        // with a failed status shows its own message and passes the status along.
        if (result == null || !result.status.success) {
            ProductListLauncher.showError(activity, result == null ? activity.getString(R.string.auth_fail) : result.status.message,
                    result == null ? null : result.status);
            return;
        }
        // Assigned only on success, so after a failure submitInfo stays null and the receiver
        // callback ignores picks.
        submitInfo = result;
        receiverId = result.receiverId;
        goodsText.setText(result.skuInfo.title + "  " + result.skuInfo.price.getText());
        // Without an address, the row keeps the "choose receiver" prompt set in the constructor.
        if (result.address != null)
            receiverText.setText(result.address);
        deliverText.setText(result.deliverText);
        // Comes after submitInfo is assigned, because setBuyCount reads the price from it.
        setBuyCount(this, result.skuInfo.buyCount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored. A pick that returns before a successful load is dropped,
        // because submitInfo is still null.
        if ((resultCode == 10002 || resultCode == 10003) && data != null && data.hasExtra("ReceiverInfo") && submitInfo != null) {
            ReceiverInfo receiver = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
            receiverId = receiver.id;
            // A non-empty fullAddress wins over address. It is written into submitInfo so the
            // chosen address is kept with the order info, not just shown.
            submitInfo.address = receiver.fullAddress.length() > 0 ? receiver.fullAddress : receiver.address;
            receiverText.setText(receiver.receiverName + "  " + receiver.mobileNumber + "\n" + submitInfo.address);
        }
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView view) {
        return view.activity;
    }

    public static OrderSubmitInfo getSubmitInfo(WeShopOrderSubmitView view) {
        return view.submitInfo;
    }

    public static OrderSubmitInfo.SkuInfo getSkuInfo(WeShopOrderSubmitView view) {
        return view.submitInfo.skuInfo;
    }

    /** Shows a count bought and its total. */
    public static void setBuyCount(WeShopOrderSubmitView view, int count) {
        // Every "#" in the quantity string becomes the count; a count of 3 puts "3" in its place.
        view.quantityText.setText(view.activity.getString(R.string.weshop_quantity).replace("#", String.valueOf(count)));
        double price;
        try {
            // The price amount is text. If it does not parse, the price counts as 0 and the total
            // shows ¥0.00.
            price = Double.parseDouble(view.submitInfo.skuInfo.price.amount);
        } catch (NumberFormatException e) {
            price = 0;
        }
        // Locale.US keeps a dot as the decimal mark. An amount of "19.9" with count 3 gives
        // 59.6999…, which %.2f rounds to ¥59.70.
        view.totalText.setText(view.activity.getString(R.string.weshop_total) + String.format(Locale.US, "¥%.2f", price * count));
    }

    public static Dialog getQuantityDialog(WeShopOrderSubmitView view) {
        return view.quantityDialog;
    }

    public static void setQuantityDialog(WeShopOrderSubmitView view, Dialog dialog) {
        view.quantityDialog = dialog;
    }

    public static EditText getCommentInput(WeShopOrderSubmitView view) {
        return view.commentInput;
    }

    public static String getComment(WeShopOrderSubmitView view) {
        return view.comment;
    }

    public static void setComment(WeShopOrderSubmitView view, String comment) {
        view.comment = comment;
    }

    public static long getReceiverId(WeShopOrderSubmitView view) {
        return view.receiverId;
    }

    public static String getDeliver(WeShopOrderSubmitView view) {
        return view.submitInfo.deliver;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView view) {
        return view.loadingDialog;
    }

    public static Handler getHandler(WeShopOrderSubmitView view) {
        return view.handler;
    }

    public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
        // A null listener leaves the OK button with the dialog's default behaviour of just closing
        // it.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show();
    }
}
