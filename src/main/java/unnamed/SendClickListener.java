/*
 * On click, runs the sender's send listener and then hides the soft keyboard from the input view's
 * window. With no listener set, the click does nothing, and the keyboard stays.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.component.MySendMessage;

public final class SendClickListener
  implements View.OnClickListener
{
  private MySendMessage sender;
  
  public SendClickListener(MySendMessage paramMySendMessage)
  {
    this.sender = paramMySendMessage;
  }
  
  public final void onClick(View paramView)
  {
    if (MySendMessage.getSendListener(this.sender) != null)
    {
      MySendMessage.getSendListener(this.sender).onSend();
      MySendMessage.getInputManager(this.sender).hideSoftInputFromWindow(MySendMessage.getInputView(this.sender).getWindowToken(), 0);
    }
  }
}
