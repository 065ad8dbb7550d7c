/*
 * Handles message 1 by filling a RollerView's two pages for the next flip. The current page goes
 * on the front and the one after it on the back, then the layout's page index moves on, wrapping
 * to 0 after the last page. With a single page only the front is filled and the index stays. The
 * adapter builds each page view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralrotra.client91940.component.ModulePageLayout;

public final class PageFlipHandler
  extends Handler
{
  private ModulePageLayout layout;
  private int pageCount;
  private RollerView pageHolder;
  private View parentView;
  private ModuleConfig style;
  private ModuleListAdapter adapter;
  
  public PageFlipHandler(ModulePageLayout paramModulePageLayout, int paramInt, RollerView paramRollerView, ModuleConfig paramModuleConfig, ModuleListAdapter paramModuleListAdapter, View paramView)
  {
    this.layout = paramModulePageLayout;
    this.pageCount = paramInt;
    this.pageHolder = paramRollerView;
    this.style = paramModuleConfig;
    this.adapter = paramModuleListAdapter;
    // The view argument is not kept; getView gets a null parent in every call here.
    this.parentView = null;
  }
  
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    if (paramMessage.what == 1) {
      if (this.pageCount > 1)
      {
        this.pageHolder.roller.setAnimation(this.style.mode);
        // Both pages are emptied first so the views from the last flip are not left under the new
        // ones.
        this.pageHolder.roller.frontPage.removeAllViews();
        this.pageHolder.roller.backPage.removeAllViews();
        // Example: with 3 pages at index 2, the front gets page 2, the back gets page 0 and the
        // index goes to 0; at index 0 the front gets 0, the back gets 1 and the index becomes 1.
        if (1 + ModulePageLayout.getPageIndex(this.layout) >= this.pageCount)
        {
          // wrap around to the first page
          this.pageHolder.roller.frontPage.addView(this.adapter.getView(ModulePageLayout.getPageIndex(this.layout), this.parentView, null));
          this.pageHolder.roller.backPage.addView(this.adapter.getView(0, this.parentView, null));
          ModulePageLayout.setPageIndex(this.layout, 0);
        }
        else
        {
          this.pageHolder.roller.frontPage.addView(this.adapter.getView(ModulePageLayout.getPageIndex(this.layout), this.parentView, null));
          this.pageHolder.roller.backPage.addView(this.adapter.getView(1 + ModulePageLayout.getPageIndex(this.layout), this.parentView, null));
          ModulePageLayout.nextPageIndex(this.layout);
        }
      }
      else
      {
        // The animation is not set and the back page is left as it is.
        this.pageHolder.roller.frontPage.addView(this.adapter.getView(ModulePageLayout.getPageIndex(this.layout), this.parentView, null));
      }
    }
  }
}
