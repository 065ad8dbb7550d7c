/*
 * Inflates one text cell of a module page and styles its FrameTextView from a ModuleConfig: width,
 * frame, text color, size, padding and alignment. The boolean picks the selected or the normal
 * look.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.FrameTextView;
import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.R;

public final class ModuleTextCell
  extends LinearLayout
{
  public FrameTextView textView;
  
  public ModuleTextCell(ModulePageLayout paramModulePageLayout, Context paramContext, ModuleConfig paramModuleConfig, boolean paramBoolean)
  {
    super(paramContext);
    inflate(paramContext, R.layout.module_text_cell, this);
    this.textView = ((FrameTextView)findViewById(R.id.module_text_cell));
    // A width is set only for modes above 1 with a positive column count; otherwise the width from
    // the layout file stays.
    if ((paramModuleConfig.columns > 0) && (paramModuleConfig.mode > 1))
    {
      // The page width less 20 is split over the columns, less 3 per cell; a page width of 620
      // with 4 columns gives 600 / 4 - 3 = 147.
      this.textView.getLayoutParams().width = ((ModulePageLayout.getPageWidth(paramModulePageLayout) - 20) / paramModuleConfig.columns - 3);
      if (paramModuleConfig.mode == 3) {
        this.textView.setSingleLine(true);
      }
    }
    // The boolean is passed to bind as 1 when selected and 2 otherwise, along with the layout's
    // frame color.
    this.textView.bind(paramModuleConfig, paramBoolean ? 1 : 2, ModulePageLayout.getFrameColor(paramModulePageLayout));
    if (paramBoolean) {
      this.textView.setTextColor(paramModuleConfig.selectedTextColor);
    } else {
      this.textView.setTextColor(paramModuleConfig.textColor);
    }
    this.textView.setTextSize(15.0F);
    this.textView.setPadding(10, 10, 10, 10);
    // 1: centered, 2: left, 3: right
    switch (paramModuleConfig.align)
    {
    case 1: 
      this.textView.setGravity(Gravity.CENTER);
      break;
    case 2: 
      this.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      break;
    case 3: 
      this.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
      break;
    // Any other align value keeps the gravity set by the layout file.
    default: 
      break;
    }
  }
}
