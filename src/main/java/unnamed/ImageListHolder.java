/*
 * Caches the views of one post row in PersonalCenterAdapter, including the highlight icon and the
 * LayoutImageView that shows the post's images, so recycled rows are rebound from their tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.LayoutImageView;
import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class ImageListHolder {
    RoundImageView avatar;
    TextView badge;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    LinearLayout footerLayout;
    View divider;
    ImageView iconView;
    LayoutImageView imageListView;

    ImageListHolder(WeShopPersonalCenterView view) {
    }
}
