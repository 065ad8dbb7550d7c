/*
 * Retry button listener that hands every click to the activity's viewer control.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.ImageViewerActivity;

public final class ImageViewerRetryListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ImageViewerRetryListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.viewerControl.handleClick();
  }
}
