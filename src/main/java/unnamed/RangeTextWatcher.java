package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client91940.component.MyRange;

public final class RangeTextWatcher
  implements TextWatcher
{
  private MyRange range;
  
  public RangeTextWatcher(MyRange paramMyRange)
  {
    this.range = paramMyRange;
  }
  
  /**
   * Empty or non-numeric text throws NumberFormatException, which is ignored, so the listener only
   * receives parsed values.
   */
  public final void afterTextChanged(Editable paramEditable)
  {
    try
    {
      if (MyRange.getListener(this.range) != null) {
        MyRange.getListener(this.range).onValueChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
      }
      return;
    }
    catch (NumberFormatException localNumberFormatException) {}
  }
  
  public final void beforeTextChanged(CharSequence paramCharSequence, int start, int count, int after) {}
  
  /**
   * Input is cut to five characters and clamped to max; with max 100, typing 150 becomes 100. Text
   * that is no int is left as it is. The caret is moved back to the end after setText.
   */
  public final void onTextChanged(CharSequence paramCharSequence, int start, int before, int count)
  {
    if (paramCharSequence.length() > 5) {
      MyRange.getInput(this.range).setText(paramCharSequence.subSequence(0, 5));
    }
    try
    {
      if ((paramCharSequence.length() != 0) && (Integer.parseInt(paramCharSequence.toString()) > MyRange.getMax(this.range))) {
        MyRange.getInput(this.range).setText("" + MyRange.getMax(this.range));
      }
    }
    catch (NumberFormatException localNumberFormatException) {}
    MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
  }
}
