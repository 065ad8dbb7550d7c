/*
 * On a click, opens the main activity with CLEAR_TOP and SINGLE_TOP. An instance already on the
 * stack is brought forward and given the intent, and the activities above it are closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.main;

final class ImageListHomeListener
  implements View.OnClickListener
{
  private ImageListAdapter adapter;

  ImageListHomeListener(ImageListAdapter paramImageListAdapter)
  {
    this.adapter = paramImageListAdapter;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.context, main.class);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.adapter.context.startActivity(localIntent);
  }
}
