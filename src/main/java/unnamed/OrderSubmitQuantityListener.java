/*
 * Opens the quantity picker for order submission. The first click builds a dialog from
 * weshop_spec_submit_quantity, shows the stock, and sets up a MyRange holding the current buy
 * count capped at the stock, with change, increase and decrease listeners. Later clicks show the
 * same dialog again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.MyRange;
import cn.ralrotra.client91940.view.WeShopOrderSubmitView;

public final class OrderSubmitQuantityListener implements View.OnClickListener {

    final WeShopOrderSubmitView view;

    public OrderSubmitQuantityListener(WeShopOrderSubmitView view) {
	this.view = view;
    }

    @Override
    public final void onClick(View v) {
	// Each click first copies the SKU's buyCount into the view's buy count.
	WeShopOrderSubmitView.setBuyCount(this.view, WeShopOrderSubmitView.getSkuInfo(this.view).buyCount);
	if (WeShopOrderSubmitView.getQuantityDialog(this.view) == null) {
	    WeShopOrderSubmitView.setQuantityDialog(this.view, new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
	    // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
	    WeShopOrderSubmitView.getQuantityDialog(this.view).requestWindowFeature(1);
	    WeShopOrderSubmitView.getQuantityDialog(this.view).setCanceledOnTouchOutside(true);
	    WeShopOrderSubmitView.getQuantityDialog(this.view).setContentView(R.layout.weshop_spec_submit_quantity);
	    // The dialog is shown before its views are looked up and wired.
	    WeShopOrderSubmitView.getQuantityDialog(this.view).show();
	    ((TextView) WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.spec_submit_order_quantity_stock))
		    .setText("" + WeShopOrderSubmitView.getSkuInfo(this.view).stock);
	    new MyRange(WeShopOrderSubmitView.getActivity(this.view));
	    MyRange range = (MyRange) WeShopOrderSubmitView.getQuantityDialog(this.view)
		    .findViewById(R.id.spec_submit_order_quantity_range);
	    range.setCount(WeShopOrderSubmitView.getSkuInfo(this.view).buyCount);
	    // The range's upper bound is the SKU stock.
	    range.setMax(WeShopOrderSubmitView.getSkuInfo(this.view).stock);
	    range.setOnChange(new QuantityChangeListener(this));
	    WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.spec_submit_order_quantity_increase)
	      .setOnClickListener(new QuantityIncreaseListener(this));
	    WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.spec_submit_order_quantity_decrease)
	      .setOnClickListener(new QuantityDecreaseListener(this));
	} else {
	    // A later click reshows the same dialog, with its range as it was left last time.
	    WeShopOrderSubmitView.getQuantityDialog(this.view).show();
	}
    }
}
