/*
 * Each time the timer fires, posts a message with what set to 1 to the layout's pageHandler, so
 * the page change runs on that handler's thread instead of the timer thread.
 */
package unnamed;

import android.os.Message;

import cn.ralrotra.client91940.component.ModulePageLayout;

import java.util.TimerTask;

public final class AutoPageTask
  extends TimerTask
{
  private ModulePageLayout layout;
  
  public AutoPageTask(ModulePageLayout paramModulePageLayout)
  {
    this.layout = paramModulePageLayout;
  }
  
  public final void run()
  {
    // A new Message is built on every run because a sent message cannot be posted again.
    Message localMessage = new Message();
    localMessage.what = 1;
    this.layout.pageHandler.sendMessage(localMessage);
  }
}
