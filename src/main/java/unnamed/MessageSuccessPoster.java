/*
 * Shows the server's status message through the history view's showMessage; MessageSendTask posts
 * it when a send does not succeed.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

final class MessageSuccessPoster implements Runnable {
  private MessageSendTask task;

  private MessageAddResult result;

  MessageSuccessPoster(MessageSendTask task, MessageAddResult result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {
    WeShopMessageHistroyListView.showMessage(this.task.sender.listView, WeShopMessageHistroyListView.getHostActivity(this.task.sender.listView), this.result.status.message);
  }
}
