/*
 * Shows the end of an order. The header and a large title both say either bought or order sent,
 * chosen by the intent's buyok extra. Below them come a hint and a button whose listener reaches
 * the host activity through getHostActivity.
 */
package cn.ralrotra.client91940.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.FinishViewClickListener;

/**
 * The screen after an order: bought (extra buyok) or only submitted, and a button to my orders.
 */
public class WeShopFinishView extends LinearLayout {
    private final BaseActivity activity;

    public WeShopFinishView(BaseActivity context, ActionItem item) {
        super(context);
        activity = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The top padding is in raw pixels, as is the hint's padding below.
        setPadding(0, 80, 0, 0);
        // An intent without the extra counts as not bought.
        boolean bought = context.getIntent().getBooleanExtra("buyok", false);
        context.setHeaderTitle(context.getString(bought ? R.string.weshop_buy_ok : R.string.weshop_order_sent), null);
        TextView title = new TextView(context);
        title.setTextSize(22);
        title.setText(bought ? R.string.weshop_buy_ok : R.string.weshop_order_sent);
        addView(title);
        TextView hint = new TextView(context);
        hint.setText(R.string.weshop_finish_hint);
        hint.setPadding(0, 30, 0, 30);
        addView(hint);
        Button orders = new Button(context);
        orders.setText(R.string.weshop_my_orders);
        orders.setOnClickListener(new FinishViewClickListener(this));
        addView(orders);
    }

    public static Activity getHostActivity(WeShopFinishView view) {
        return view.activity;
    }
}
