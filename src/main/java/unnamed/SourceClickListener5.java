/*
 * Click listener that puts the sourceId of the item at index 5 of its list into the intent as
 * "SourceID" and starts that intent from the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.LayoutImageView;

import java.util.List;

public final class SourceClickListener5
  implements View.OnClickListener
{
  private Intent intent;
  private List items;
  private BaseActivity activity;
  
  public SourceClickListener5(LayoutImageView paramLayoutImageView, Intent paramIntent, List paramList, BaseActivity paramBaseActivity)
  {
    this.intent = paramIntent;
    this.items = paramList;
    this.activity = paramBaseActivity;
  }
  
  public final void onClick(View paramView)
  {
    // The same intent is reused, so each click overwrites the extra; the list must hold at least
    // six items.
    this.intent.putExtra("SourceID", ((ImageItem)this.items.get(5)).sourceId);
    this.activity.startActivity(this.intent);
  }
}
