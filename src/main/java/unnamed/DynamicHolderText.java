/*
 * Bundles the widgets of one feed row: avatar and texts, comment and photo layouts, and a video
 * cover with a duration label.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;

public final class DynamicHolderText {
  RoundImageView avatar;

  TextView nickname;

  TextView timeText;

  TextView contentText;

  TextView praiseText;

  LinearLayout commentLayout;

  LinearLayout photoLayout;

  ImageView videoCover;

  TextView videoDuration;

  /**
   * The argument is ignored, and the fields stay null until assigned.
   */
  DynamicHolderText(WeShopFriendDynamicView weShopFriendDynamicView) {}
}
