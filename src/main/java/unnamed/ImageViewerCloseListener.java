/*
 * Close button listener that finishes the image viewer activity on click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.ImageViewerActivity;

public final class ImageViewerCloseListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ImageViewerCloseListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
