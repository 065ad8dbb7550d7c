/*
 * Bundles the widgets of one feed row: avatar and texts, an image layout with five photo slots,
 * and comment, like and share counters.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;

public final class DynamicHolderFull {
  RoundImageView avatar;

  TextView nickname;

  TextView timeText;

  TextView contentText;

  TextView praiseText;

  LinearLayout imageLayout;

  ImageView photo1;

  ImageView photo2;

  ImageView photo3;

  ImageView photo4;

  ImageView photo5;

  TextView commentCount;

  TextView likeCount;

  TextView shareCount;

  /**
   * The view argument is ignored, and every field stays null until the creator assigns it.
   */
  DynamicHolderFull(WeShopFriendDynamicView weShopFriendDynamicView) {}
}
