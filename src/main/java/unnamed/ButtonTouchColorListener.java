/*
 * Recolors the child view tagged "mText" of the touched view: the pressed color on ACTION_DOWN and
 * the normal color on ACTION_UP. Other actions, such as MOVE or CANCEL, leave the color as it is.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client91940.component.ImgTxtButton;
import cn.ralrotra.client91940.R;

public final class ButtonTouchColorListener
  implements View.OnTouchListener
{
  public ButtonTouchColorListener(ImgTxtButton paramImgTxtButton) {}
  
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.button_text_pressed));
    } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
      ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.button_text));
    }
    // Returning false leaves the event unconsumed, so the view's own click and other touch
    // handling still run.
    return false;
  }
}
