/*
 * On click, asks for confirmation with a dialog naming the order's second action. OK hands this
 * listener to OrderReviewSubmitListener, and Cancel hands the adapter's order view to
 * MyOrderDismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client91940.R;

/**
 * Asks before an order's second action runs (OrderReviewSubmitListener runs it).
 */
public final class SecondActionClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible, and the OK listener is given this object rather than the
     * separate values.
     */
    final MyOrderListAdapter adapter;
    final OrderInfo order;

    public SecondActionClickListener(MyOrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // order.actions must hold at least two entries, because get(1) is the second. With fewer,
        // the click throws.
        new AlertDialog.Builder(adapter.activity).setMessage(adapter.activity.getString(R.string.weshop_order_confirm, order.actions.get(1).title))
                .setPositiveButton(R.string.dialog_ok, new OrderReviewSubmitListener(this))
                .setNegativeButton(R.string.cancel, new MyOrderDismissListener(adapter.orderView)).show();
    }
}
