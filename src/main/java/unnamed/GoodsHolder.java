/*
 * Caches the views of one goods row in PersonalCenterAdapter (avatar, badge, texts, footer,
 * divider and image), so a recycled row is rebound from its tag without new lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class GoodsHolder {
    RoundImageView avatar;
    TextView badge;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    LinearLayout footerLayout;
    View divider;
    LinearLayout imageContainer;
    ImageView imageView;

    GoodsHolder(WeShopPersonalCenterView view) {
    }
}
