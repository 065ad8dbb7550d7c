/*
 * Shows one goods item. The constructor builds the whole empty layout, shows a loading dialog and
 * fetches the detail on a worker thread; show then fills the views on the main thread once the
 * detail arrives. The detail text sits in its own clip layout, so the toggle listener can slide it
 * by its top margin through setDetailHeight, using the animating and expanded flags kept here. The
 * static accessors give the adapter and listener classes the fields they need.
 */
package cn.ralrotra.client91940.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.MyGridView;
import cn.ralrotra.client91940.component.MyListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DetailImageAdapter;
import unnamed.DetailToggleListener;
import unnamed.DisplayUtil;
import unnamed.GoodsDetail;
import unnamed.LoadingDialog;
import unnamed.ProductListLauncher;
import unnamed.ThumbAdapter;

/**
 * A goods page: its pictures at full width, title, price and stock, the thumbnails of its buyers
 * (a tap opens the buyer's home page), the detail text that the arrow row collapses and expands,
 * and a bar with the actions the server offers (buy now, add to cart).
 */
public class WeShopDetailPageView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * Bound to the main looper, so the fetched result is shown on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog loadingDialog;
    private final LinearLayout content;
    private final MyListView imageList;
    private final TextView titleText;
    private final TextView priceText;
    private final TextView buyersText;
    private final MyGridView thumbGallery;
    private final ImageView arrowView;
    private final TextView detailLayout;
    private final LinearLayout actionBar;
    private boolean animating;
    /** Whether the next arrow tap expands the detail; it starts shown. */
    private Boolean expanded = Boolean.FALSE;

    public WeShopDetailPageView(BaseActivity context, ActionItem item) {
        super(context);
        activity = context;
        actionItem = item;
        setOrientation(VERTICAL);
        int padding = DisplayUtil.dipToPx(context, 10);
        ScrollView scroll = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        scroll.addView(content);
        // A height of 0 with weight 1 lets the scroll area take all the space left above the
        // action bar.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        imageList = new MyListView(context, null);
        content.addView(imageList);
        titleText = addText(context, 18, padding);
        priceText = addText(context, 16, padding);
        priceText.setTextColor(Color.RED);
        buyersText = addText(context, 14, padding);
        thumbGallery = new MyGridView(context, null);
        // Buyer thumbnails are laid out eight to a row.
        thumbGallery.setNumColumns(8);
        content.addView(thumbGallery);
        LinearLayout detailRow = new LinearLayout(context);
        detailRow.setGravity(Gravity.CENTER_VERTICAL);
        detailRow.setPadding(padding, padding, padding, padding);
        TextView detailTitle = new TextView(context);
        detailTitle.setText(R.string.weshop_goods_detail);
        detailRow.addView(detailTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        // Turned half a turn, so the down arrow points up while the detail is shown.
        arrowView.setRotation(180);
        detailRow.addView(arrowView);
        detailRow.setOnClickListener(new DetailToggleListener(this));
        content.addView(detailRow);
        // The wrapper's bounds cut off the text when its top margin goes negative, and that is how
        // the detail is collapsed.
        LinearLayout detailClip = new LinearLayout(context);
        detailLayout = new TextView(context);
        detailLayout.setPadding(padding, 0, padding, padding);
        detailClip.addView(detailLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(detailClip);
        actionBar = new LinearLayout(context);
        addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadingDialog = LoadingDialog.create(context);
        // The dialog is dismissed only in show, which runs on every outcome of the fetch.
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                GoodsDetail loaded = null;
                try {
                    loaded = ApiClient.getItemDetail(activity, actionItem.actionParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final GoodsDetail result = loaded;
                handler.post(new Runnable() {
                    public void run() {
                        show(result);
                    }
                });
            }
        }).start();
    }

    private TextView addText(Context context, int size, int padding) {
        TextView text = new TextView(context);
        text.setTextSize(size);
        text.setPadding(padding, padding / 2, padding, 0);
        content.addView(text);
        return text;
    }

    private void show(GoodsDetail result) {
        loadingDialog.dismiss();
        // A null result gets the auth_fail text with no status. A result whose success is false
        // shows the server's own message and status. In either case the views stay empty.
        if (result == null || !result.status.success) {
            ProductListLauncher.showError(activity, result == null ? activity.getString(R.string.auth_fail) : result.status.message,
                    result == null ? null : result.status);
            return;
        }
        activity.setHeaderTitle(result.title, null);
        imageList.setAdapter(new DetailImageAdapter(this, result.images));
        titleText.setText(result.title);
        // Each # in the stock text becomes the count, so a stock of 12 turns # into 12. The price
        // text comes first, four spaces before it.
        priceText.setText(result.price.getText() + "    " + activity.getString(R.string.weshop_stock).replace("#", String.valueOf(result.stock)));
        // The buyer count is the size of the buyers list.
        buyersText.setText(activity.getString(R.string.weshop_buyers).replace("#", String.valueOf(result.buyers.size())));
        thumbGallery.setAdapter(new ThumbAdapter(this, result.buyers));
        detailLayout.setText(result.detail);
        // One button per server action, all of equal weight, so three actions each take a third of
        // the bar; a tap launches that action.
        for (final ActionItem action : result.actions) {
            Button button = new Button(activity);
            button.setText(action.title);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ProductListLauncher.launch(activity, action, null);
                }
            });
            actionBar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static BaseActivity getActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    public static MyGridView getThumbGallery(WeShopDetailPageView view) {
        return view.thumbGallery;
    }

    public static LinearLayout getActionBar(WeShopDetailPageView view) {
        return view.actionBar;
    }

    public static View getDetailLayout(WeShopDetailPageView view) {
        return view.detailLayout;
    }

    public static View getArrowView(WeShopDetailPageView view) {
        return view.arrowView;
    }

    public static boolean isAnimating(WeShopDetailPageView view) {
        return view.animating;
    }

    public static void setAnimating(WeShopDetailPageView view, boolean animating) {
        view.animating = animating;
    }

    public static Boolean isExpanded(WeShopDetailPageView view) {
        return view.expanded;
    }

    public static void setExpanded(WeShopDetailPageView view, Boolean expanded) {
        view.expanded = expanded;
    }

    /** Slides the detail text by delta pixels (its clip shows what is below its top). */
    public static void setDetailHeight(WeShopDetailPageView view, int delta) {
        LayoutParams params = (LayoutParams) view.detailLayout.getLayoutParams();
        params.topMargin += delta;
        view.detailLayout.setLayoutParams(params);
    }
}
