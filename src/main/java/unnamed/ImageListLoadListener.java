/*
 * Each click starts a new ImageViewerLoadTask with the activity's current source, because an
 * AsyncTask instance can run only once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.ImageViewerActivity;

final class ImageListLoadListener
  implements View.OnClickListener
{
  private ImageListAdapter adapter;

  ImageListLoadListener(ImageListAdapter paramImageListAdapter)
  {
    this.adapter = paramImageListAdapter;
  }

  public final void onClick(View paramView)
  {
    new ImageViewerLoadTask(this.adapter.activity, ImageViewerActivity.getSource(this.adapter.activity)).execute();
  }
}
