/*
 * Click listener that tells its XListView to start loading more items, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.component.XListView;

public final class RefreshClickListener
  implements View.OnClickListener
{
  private XListView listView;
  
  public RefreshClickListener(XListView paramXListView)
  {
    this.listView = paramXListView;
  }
  
  public final void onClick(View paramView)
  {
    this.listView.startLoadMore();
  }
}
