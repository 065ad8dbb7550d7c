/*
 * Caches the four widgets of one logistic row; LogisticAdapter stores it in the row's tag.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopLogisticView;

public final class LogisticItemHolder {
  // 日期标签
  TextView dateLabel;

  TextView timeText;

  TextView contentText;

  RelativeLayout background;

  LogisticItemHolder(WeShopLogisticView weShopLogisticView) {}
}
