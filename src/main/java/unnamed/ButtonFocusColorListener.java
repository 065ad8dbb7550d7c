/*
 * Recolors the child view tagged "mText" when the button gains or loses focus: the pressed color
 * on gaining focus and the normal button text color on losing it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client91940.component.ImgTxtButton;
import cn.ralrotra.client91940.R;

public final class ButtonFocusColorListener
  implements View.OnFocusChangeListener
{
  /**
   * The button argument is not kept; each callback works only from the view it is given.
   */
  public ButtonFocusColorListener(ImgTxtButton paramImgTxtButton) {}
  
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.button_text_pressed));
      return;
    }
    ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(R.color.button_text));
  }
}
