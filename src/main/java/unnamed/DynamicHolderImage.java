/*
 * Bundles the widgets of one feed row: avatar and texts, an image layout with three photo slots,
 * and an extra layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;

public final class DynamicHolderImage {
  RoundImageView avatar;

  TextView nickname;

  TextView timeText;

  TextView contentText;

  TextView praiseText;

  LinearLayout imageLayout;

  ImageView photo1;

  ImageView photo2;

  ImageView photo3;

  LinearLayout extraLayout;

  /**
   * The argument is ignored, and the fields stay null until assigned.
   */
  DynamicHolderImage(WeShopFriendDynamicView weShopFriendDynamicView) {}
}
