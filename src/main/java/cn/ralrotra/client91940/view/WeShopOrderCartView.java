/*
 * Builds the cart screen: a scrolling column with the receiver block, the shop link and the goods
 * rows, over a fixed bar holding the total and the checkout button. The constructor shows a
 * loading dialog and fetches the cart on a new thread, then hands the JSON, or null if the call
 * threw, to show on the UI thread. show fills the ids, totals, gift map, groups and notes, binds
 * rows through OrderCartAdapter and registers the address listeners. Receiver, freight, total and
 * seller-comment state is then read and changed by the listener classes through the static
 * accessors.
 */
package cn.ralrotra.client91940.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.AddressResultListener;
import unnamed.AddressSelectClickListener;
import unnamed.ApiClient;
import unnamed.CartActionClickListener;
import unnamed.CartDismissListener;
import unnamed.CartItem;
import unnamed.CartNote;
import unnamed.CartSummary;
import unnamed.CheckoutClickListener;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.ProductListLauncher;
import unnamed.ReceiverInfo;

/**
 * The shop user's cart: the receiver (a tap picks one, or adds the first), then per shop its row
 * with subtotal and seller note, its goods with gifts, and its freight once a receiver is picked;
 * at the bottom the total and the checkout button.
 */
public class WeShopOrderCartView extends LinearLayout {
    /** What checkout needs besides the rows: the receiver, the shop action and the order identity. */
    public static class CartInfo {
        public boolean hasReceiver;
        public ReceiverInfo receiver;
        public ActionItem shopAction;
        public String orderIdentity;
    }

    /** Per shop: its CartSummary (the freight), then its rows. */
    public ArrayList<ArrayList<Object>> groups = new ArrayList<ArrayList<Object>>();
    /**
     * One CartNote for each goods row that has a giftName, holding that row's count.
     */
    public List<CartNote> notes = new ArrayList<CartNote>();
    /**
     * Gift rows keyed by the integer value of each key in the result's gifts object.
     */
    public Map<Integer, List<CartItem>> giftMap = new HashMap<Integer, List<CartItem>>();
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog progressDialog;
    private final LinearLayout content;
    private final LinearLayout rows;
    private final TextView addressTitleView;
    private final TextView addressView;
    private final TextView noAddressView;
    private final TextView totalView;
    /**
     * Every goods row across all groups, in group order, so adapter position i is items.get(i).
     */
    private final ArrayList<CartItem> items = new ArrayList<CartItem>();
    /**
     * Views the adapter returned, by position; each is passed back as convertView on the next
     * rebind.
     */
    private final ArrayList<View> rowViews = new ArrayList<View>();
    private OrderCartAdapter adapter;
    private CartInfo cartInfo = new CartInfo();
    /**
     * Empty until show succeeds with a result.
     */
    private String cartId = "";
    private String currency = "";
    private String extraParams = "";
    /**
     * Emptied each time getSellerComments reads it.
     */
    private StringBuilder sellerComments = new StringBuilder();
    /**
     * 0 until a receiver is set through setReceiverId.
     */
    private long receiverId;
    private long freightReceiverId;
    /**
     * goodsTotal is the server's sum before freight; total starts from it and addFreight adds to
     * it.
     */
    private double goodsTotal;
    private double total;

    public WeShopOrderCartView(BaseActivity context, ActionItem item) {
        super(context);
        activity = context;
        setOrientation(VERTICAL);
        int padding = DisplayUtil.dipToPx(context, 10);
        ScrollView scroll = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setPadding(padding, 0, padding, 0);
        scroll.addView(content);
        // Weight 1 lets the scroll area take the height the bottom bar leaves.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout address = new LinearLayout(context);
        address.setOrientation(VERTICAL);
        address.setPadding(0, padding, 0, padding);
        addressTitleView = addText(address, GONE);
        addressView = addText(address, GONE);
        noAddressView = addText(address, VISIBLE);
        noAddressView.setText(R.string.weshop_choose_receiver);
        content.addView(address);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        content.addView(rows);
        LinearLayout bar = new LinearLayout(context);
        bar.setPadding(padding, 0, 0, 0);
        totalView = new TextView(context);
        totalView.setTextSize(16);
        bar.addView(totalView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button checkout = new Button(context);
        checkout.setText(R.string.weshop_checkout);
        checkout.setOnClickListener(new CheckoutClickListener(this));
        bar.addView(checkout);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // An action that brings its own title keeps it; only an untitled action gets the cart
        // title.
        if (item.title.length() == 0)
            activity.setHeaderTitle(context.getString(R.string.weshop_cart), null);
        progressDialog = LoadingDialog.create(context);
        // Shown before the thread starts and dismissed first thing in show, on success or failure.
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                JSONObject loaded = null;
                try {
                    loaded = ApiClient.getCart(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject result = loaded;
                // show builds views, so it is posted to the main thread.
                handler.post(new Runnable() {
                    public void run() {
                        show(result);
                    }
                });
            }
        }).start();
    }

    private TextView addText(LinearLayout parent, int visibility) {
        TextView text = new TextView(getContext());
        text.setTextSize(15);
        text.setVisibility(visibility);
        parent.addView(text);
        return text;
    }

    private void show(JSONObject result) {
        progressDialog.dismiss();
        // A null result yields a null status, taking the failure branch below.
        ActionResult status = result == null ? null : new ActionResult(result.optJSONObject("StatusInfo"));
        if (status == null || !status.success) {
            // A null status shows the auth_fail string, otherwise the server's message; nothing of
            // the cart is built after this.
            ProductListLauncher.showError(activity, status == null ? activity.getString(R.string.auth_fail) : status.message, status);
            return;
        }
        cartId = result.optString("cartId");
        currency = result.optString("currency");
        extraParams = result.optString("extraParams");
        // optDouble gives NaN when the key is missing.
        goodsTotal = result.optDouble("goodsTotal");
        JSONObject info = result.optJSONObject("cartInfo");
        cartInfo.hasReceiver = info.optBoolean("hasReceiver");
        cartInfo.orderIdentity = info.optString("orderIdentity");
        if (info.optJSONObject("shopAction") != null) {
            cartInfo.shopAction = new ActionItem(info.optJSONObject("shopAction"));
            TextView shop = new TextView(activity);
            shop.setText(cartInfo.shopAction.title);
            shop.setTextColor(getResources().getColor(R.color.city_row_header));
            shop.setOnClickListener(new CartActionClickListener(this));
            // Index 0 places the shop link above the receiver block.
            content.addView(shop, 0);
        }
        JSONObject gifts = result.optJSONObject("gifts");
        for (java.util.Iterator<String> keys = gifts.keys(); keys.hasNext();) {
            String key = keys.next();
            // Key "3", for example, maps Integer 3 to the rows read from its array.
            giftMap.put(Integer.valueOf(key), readItems(gifts.optJSONArray(key)));
        }
        JSONArray groupList = result.optJSONArray("groups");
        for (int i = 0; i < groupList.length(); i++) {
            JSONObject group = groupList.optJSONObject(i);
            // Slot 0 of each group holds the summary; showRows skips it when binding and prints
            // its title and subtitle after the group's rows.
            CartSummary summary = new CartSummary(this);
            summary.code = group.optInt("code");
            summary.title = group.optString("title");
            summary.subtitle = group.optString("subtitle");
            ArrayList<Object> list = new ArrayList<Object>();
            list.add(summary);
            for (CartItem row : readItems(group.optJSONArray("items"))) {
                // A row that names a gift adds a note with its count and is still listed as a row.
                if (row.giftName != null) {
                    CartNote note = new CartNote(this);
                    note.count = row.count;
                    notes.add(note);
                }
                list.add(row);
                // items receives rows in the same order showRows walks them, so adapter positions
                // line up.
                items.add(row);
            }
            groups.add(list);
        }
        // Only a hint text is added; the adapter is still built over the empty items list.
        if (groups.isEmpty())
            addText(rows, VISIBLE).setText(R.string.weshop_cart_empty);
        adapter = new OrderCartAdapter(this, items, activity);
        // Any data-set change the adapter announces rebuilds the rows.
        adapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                showRows();
            }
        });
        showRows();
        // Before freight the total is the goods alone: a goodsTotal of 12.5 shows as the label
        // followed by 12.50.
        total = goodsTotal;
        totalView.setText(getTotalLabel(this) + String.format(Locale.US, "%.2f", total));
        ((View) noAddressView.getParent()).setOnClickListener(new AddressSelectClickListener(this));
        // Registered last, after the adapter exists, since the listener is given it.
        activity.setActivityResultCallback(new AddressResultListener(this, adapter));
    }

    private static List<CartItem> readItems(JSONArray array) {
        List<CartItem> list = new ArrayList<CartItem>();
        // A null array gives an empty list rather than failing.
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(new CartItem(array.optJSONObject(i)));
        return list;
    }

    /** Binds the rows again (the bound views are reused) with each shop's freight under its goods. */
    private void showRows() {
        // Every row and freight text is removed; row views come back through the adapter, while
        // freight texts are created anew each time.
        rows.removeAllViews();
        int position = 0;
        for (ArrayList<Object> group : groups) {
            // i starts at 1 to skip the summary, and position runs across groups: groups [S1,a,b]
            // and [S2,c] bind a, b, c at 0, 1, 2, with S1's text after b.
            for (int i = 1; i < group.size(); i++, position++) {
                View old = position < rowViews.size() ? rowViews.get(position) : null;
                View row = adapter.getView(position, old, rows);
                if (old == null)
                    rowViews.add(row);
                else
                    rowViews.set(position, row);
                rows.addView(row);
            }
            CartSummary summary = (CartSummary) group.get(0);
            addText(rows, VISIBLE).setText(summary.title + "  " + summary.subtitle);
        }
    }

    /** Lists gifts (cart rows with giftName) in a goods row. */
    public void fillGifts(List gifts, LinearLayout layout) {
        // Cleared first so a rebind does not list the gifts twice.
        layout.removeAllViews();
        for (Object gift : gifts)
            addText(layout, VISIBLE).setText(activity.getString(R.string.weshop_gift) + ((CartItem) gift).giftName + "  " + currency
                    + String.format(Locale.US, "%.2f", ((CartItem) gift).giftPrice));
    }

    public static BaseActivity getActivity(WeShopOrderCartView view) {
        return view.activity;
    }

    public static CartInfo getCartInfo(WeShopOrderCartView view) {
        return view.cartInfo;
    }

    public static String getCartId(WeShopOrderCartView view) {
        return view.cartId;
    }

    public static Dialog getProgressDialog(WeShopOrderCartView view) {
        return view.progressDialog;
    }

    public static Handler getHandler(WeShopOrderCartView view) {
        return view.handler;
    }

    public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new CartDismissListener(view)).show();
    }

    public static TextView getAddressTitleView(WeShopOrderCartView view) {
        return view.addressTitleView;
    }

    public static TextView getAddressView(WeShopOrderCartView view) {
        return view.addressView;
    }

    public static TextView getNoAddressView(WeShopOrderCartView view) {
        return view.noAddressView;
    }

    public static long getReceiverId(WeShopOrderCartView view) {
        return view.receiverId;
    }

    public static void setReceiverId(WeShopOrderCartView view, long id) {
        view.receiverId = id;
    }

    /** The receiver the shown freight was computed for. */
    public static long getFreightReceiverId(WeShopOrderCartView view) {
        return view.freightReceiverId;
    }

    public static void setFreightReceiverId(WeShopOrderCartView view, long id) {
        view.freightReceiverId = id;
    }

    public static double getGoodsTotal(WeShopOrderCartView view) {
        return view.goodsTotal;
    }

    public static double getTotal(WeShopOrderCartView view) {
        return view.total;
    }

    public static void setTotal(WeShopOrderCartView view, double total) {
        view.total = total;
    }

    public static void addFreight(WeShopOrderCartView view, double fee) {
        // Adds to whatever is there; setTotal overwrites the total instead.
        view.total += fee;
    }

    public static String getTotalLabel(WeShopOrderCartView view) {
        // The label text followed by the currency; callers append the amount.
        return view.activity.getString(R.string.weshop_total) + view.currency;
    }

    public static TextView getTotalView(WeShopOrderCartView view) {
        return view.totalView;
    }

    public static String getCurrency(WeShopOrderCartView view) {
        return view.currency;
    }

    /** The seller notes appended for this submission; the next one appends them afresh. */
    public static String getSellerComments(WeShopOrderCartView view) {
        String comments = view.sellerComments.toString();
        // setLength(0) keeps the buffer but empties it, so a second call with no new appends
        // returns an empty string.
        view.sellerComments.setLength(0);
        return comments;
    }

    public static void appendComment(WeShopOrderCartView view, String comment) {
        view.sellerComments.append(comment);
    }

    public static String getExtraParams(WeShopOrderCartView view) {
        return view.extraParams;
    }
}
