/*
 * Each call to onSend starts a new background thread that runs a MessageSendTask built for this
 * loader's list view.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

public class MessageHistoryLoader {
	public final WeShopMessageHistroyListView listView;

	public MessageHistoryLoader(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	public void onSend() {
		Thread thread = new Thread(new MessageSendTask(this));
	  thread.start();
	}
}
