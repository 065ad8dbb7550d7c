/*
 * Runs on the UI thread after a message is sent. It decides whether the new message shows its
 * time, adds the message to the shared list, refreshes the list view and clears the input box. The
 * view's last-message time is read and then updated here, so each call compares against the
 * message before it.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendTask implements Runnable {
  private MessageSendTask task;

  private MessageAddResult result;

  MessageAppendTask(MessageSendTask task, MessageAddResult result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {
    try {
      // Zero stands for no earlier message, which gives a very large interval, so the first
      // message keeps its time.
      long lastTime = 0;

      if (WeShopMessageHistroyListView.getLastMessageTime(this.task.sender.listView) != null && !WeShopMessageHistroyListView.getLastMessageTime(this.task.sender.listView).equals("")) {
        lastTime = WeShopMessageHistroyListView.getDateFormat(this.task.sender.listView).parse(WeShopMessageHistroyListView.getLastMessageTime(this.task.sender.listView)).getTime();
      }

      long newTime = WeShopMessageHistroyListView.getDateFormat(this.task.sender.listView).parse(this.result.item.time).getTime();

      long interval = (newTime - lastTime) / 1000 / 60;

      // The time is stored before any blanking, so the next comparison uses the real time, not an
      // empty string.
      WeShopMessageHistroyListView.setLastMessageTime(this.task.sender.listView, this.result.item.time);

      // 距离上次间隔时间较小不显示发布时间
      if (interval < 20) {
        // For example, a last message at 10:00 and this one at 10:15 give 15 minutes, so this
        // message's time is hidden.
        this.result.item.time = "";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // 屏幕上添加新提交的信息
    WeShopMessageHistroyListView.getMessages(this.task.sender.listView).add(this.result.item);

    // The adapter is created on the first appended message; only later appends scroll to the last
    // row.
    if (this.task.sender.listView.messageAdapter == null) {
      this.task.sender.listView.messageAdapter = new MessageAdapter(this.task.sender.listView, WeShopMessageHistroyListView.getHostActivity(this.task.sender.listView),
          WeShopMessageHistroyListView.getMessages(this.task.sender.listView));
      WeShopMessageHistroyListView.getListView(this.task.sender.listView).setAdapter(this.task.sender.listView.messageAdapter);
    } else {
      this.task.sender.listView.messageAdapter.notifyDataSetChanged();
      // 锁定到最后一行
      WeShopMessageHistroyListView.getListView(this.task.sender.listView).setSelection(WeShopMessageHistroyListView.getMessages(this.task.sender.listView).size() - 1);
    }

    // 清理编辑框
    WeShopMessageHistroyListView.getMessageInput(this.task.sender.listView).setMessage("");
  }
}
