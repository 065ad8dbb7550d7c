/*
 * Returns to the main activity. CLEAR_TOP together with SINGLE_TOP removes the activities above an
 * existing main instance and reuses that instance instead of creating another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.main;
import cn.ralrotra.client91940.view.WeShopMyOrderView;

public final class MyOrderGoHomeListener implements View.OnClickListener {

    private WeShopMyOrderView view;

    public MyOrderGoHomeListener(WeShopMyOrderView view) {
	this.view = view;
    }

    @Override
    public final void onClick(View v) {
	Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view),
		main.class);
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	WeShopMyOrderView.getActivity(this.view).startActivity(intent);
    }
}
