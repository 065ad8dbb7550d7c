/*
 * Touch callback for a module page. Each touch is reported to the activity, and the activity's
 * popup is made touchable unless the layout reports touches as locked.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.ModulePageLayout;

public final class PageTouchCallback
  implements TouchCallback
{
  private ModulePageLayout layout;
  private BaseActivity activity;
  
  public PageTouchCallback(ModulePageLayout paramModulePageLayout, BaseActivity paramBaseActivity)
  {
    this.layout = paramModulePageLayout;
    this.activity = paramBaseActivity;
  }
  
  @Override
  public final void onTouch(MotionEvent paramMotionEvent)
  {
    // The activity is told about the touch before the popup's touchable state is set.
    this.activity.onPageTouch();
    if (ModulePageLayout.isTouchLocked(this.layout)) {
      this.activity.popup.setTouchable(false);
    }
    else
    {
      this.activity.popup.setTouchable(true);
    }
  }
}
