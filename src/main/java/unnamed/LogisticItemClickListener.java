/*
 * Tab click handler: marks only its own ActionItem as selected, redraws the tabs, then loads that
 * item's logistic data on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
  final WeShopLogisticView logisticView;

  private List items;

  final ActionItem request;

  public LogisticItemClickListener(WeShopLogisticView view, List list, ActionItem request) {
    this.logisticView = view;
    this.items = list;
    this.request = request;
  }

  @Override
  public final void onClick(View view) {
    // 切换选中状态
    for (int i = 0; i < this.items.size(); i++) {
      ((ActionItem) this.items.get(i)).selected = false;
    }

    // Clearing every item first leaves request as the only selected one when it is in items.
    this.request.selected = true;

    this.logisticView.showTabs(this.items, WeShopLogisticView.getTabLayout(this.logisticView));

    // 更新Listview中的内容
    new Thread(new LogisticLoadTask(this)).start();
  }
}
