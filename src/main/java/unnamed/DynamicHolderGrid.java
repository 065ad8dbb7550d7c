/*
 * Bundles the widgets of one feed row in grid form: avatar and texts, comment and photo layouts, a
 * video cover and a LayoutImageView grid.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.component.LayoutImageView;
import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;

public final class DynamicHolderGrid {
  RoundImageView avatar;

  TextView nickname;

  TextView timeText;

  TextView contentText;

  TextView praiseText;

  LinearLayout commentLayout;

  LinearLayout photoLayout;

  ImageView videoCover;

  LayoutImageView imageGrid;

  /**
   * The view argument is ignored, and every field stays null until the creator assigns it.
   */
  DynamicHolderGrid(WeShopFriendDynamicView weShopFriendDynamicView) {}
}
