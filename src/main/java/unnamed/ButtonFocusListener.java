package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client91940.component.ImgTxtButton;

public final class ButtonFocusListener
  implements View.OnFocusChangeListener
{
  public ButtonFocusListener(ImgTxtButton paramImgTxtButton) {}
  
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230829));
      return;
    }
    ((TextView)paramView.findViewWithTag("mText")).setTextColor(paramView.getResources().getColor(2131230828));
  }
}
