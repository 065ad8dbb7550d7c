/*
 * Tells the viewer control about every touch, then gives the view focus on press or release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.ImageViewerActivity;

public final class ImageViewerFocusTouchListener
  implements View.OnTouchListener
{
  private ImageViewerActivity activity;

  public ImageViewerFocusTouchListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Runs before the action is checked, so moves and other actions reach the control too.
    this.activity.viewerControl.handleTouch();
    // Only ACTION_DOWN and ACTION_UP go on to request focus. Other actions return at
    // once.
    switch (paramMotionEvent.getAction())
    {
    default:
      return false;
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
    }
    // Every path returns false, so the view still gets the event.
    if (!paramView.hasFocus())
    {
      paramView.requestFocus();
      return false;
    }
    return false;
  }
}
