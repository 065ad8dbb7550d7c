/*
 * Sends the typed message for the current order in the background and posts the result to the
 * view's handler. On success it posts MessageAppendTask; otherwise it posts MessageSuccessPoster
 * with the status message.
 */
package unnamed;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {
  final MessageHistoryLoader sender;

  public MessageSendTask(MessageHistoryLoader loader) {
    this.sender = loader;
  }

  @Override
  public final void run() {
    try {
      BaseActivity activity = WeShopMessageHistroyListView.getHostActivity(this.sender.listView);

      // This value goes in unencoded right after '?', so it must already be in query form; only
      // the message text is URL-encoded.
      String orderId = WeShopMessageHistroyListView.getActionItem(this.sender.listView).actionParam;
      String content = WeShopMessageHistroyListView.getMessageInput(this.sender.listView).getMessage();

      String url = UrlHelper.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd." + UrlHelper.pageExtension + "?" + orderId + "&Msg=" + URLEncoder.encode(content)
          + UrlHelper.getCommonParams(activity);

      MessageAddResult returnedResult = new MessageAddResult(HttpClientHelper.request(activity, url, 0, true, false));

      // 显示传回的结果
      if (!returnedResult.status.success) {
        WeShopMessageHistroyListView.getHandler(this.sender.listView).post(new MessageSuccessPoster(this, returnedResult));
      } else {
        WeShopMessageHistroyListView.getHandler(this.sender.listView).post(new MessageAppendTask(this, returnedResult));
      }

    } catch (Exception e) {
      // A failure only prints a stack trace; nothing is posted and the typed text stays in the
      // input.
      e.printStackTrace();
    }
  }
}
