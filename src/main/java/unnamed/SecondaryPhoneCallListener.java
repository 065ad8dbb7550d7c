/*
 * Opens the merchant contact action for the secondary target stored in MyApplication. When that
 * target is null or empty, it shows a toast saying no merchant is configured.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client91940.MyApplication;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopLoginView;

public final class SecondaryPhoneCallListener implements View.OnClickListener {
  private WeShopLoginView loginView;

  public SecondaryPhoneCallListener(WeShopLoginView view) {
    this.loginView = view;
  }

  @Override
  public final void onClick(View view) {
    if (MyApplication.weShopSecondaryTarget != null && !MyApplication.weShopSecondaryTarget.equals("")) {
      ActionItem item = new ActionItem();
      // A new item is built on each click with the contact action type, subType 10 and the
      // secondary target, then launched from the login activity.
      item.actionType = ProductListLauncher.MERCHANT_CONTACT;
      item.subType = 10;
      item.target = MyApplication.weShopSecondaryTarget;
      ProductListLauncher.launch(WeShopLoginView.getActivity(this.loginView), item, null);
    } else {
      Toast.makeText(
          WeShopLoginView.getActivity(this.loginView),
          WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.weshop_merchant_not_configed), Toast.LENGTH_SHORT).show();
    }
  }
}
