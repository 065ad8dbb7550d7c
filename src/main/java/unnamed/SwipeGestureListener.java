package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.ralrotra.client91940.component.LayoutRelative;

public final class SwipeGestureListener
  extends GestureDetector.SimpleOnGestureListener
{
  private LayoutRelative layout;
  
  public SwipeGestureListener(LayoutRelative paramLayoutRelative)
  {
    this.layout = paramLayoutRelative;
  }
  
  /**
   * A touch-down is recorded only while gestures and sliding are both enabled.
   */
  public final boolean onDown(MotionEvent paramMotionEvent)
  {
    if ((this.layout.gestureEnabled) && (this.layout.slideEnabled)) {
      LayoutRelative.setTouchDown(this.layout, true);
    }
    return super.onDown(paramMotionEvent);
  }
  
  /**
   * Returns true only when both flags are on and the finger moved right with under 6 pixels of
   * vertical travel. Example: down at (100, 50), now at (140, 53), is consumed.
   */
  public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    boolean bool = false;
    if ((paramMotionEvent1 != null) && (paramMotionEvent2 != null) && (this.layout.gestureEnabled) && (this.layout.slideEnabled))
    {
      if ((!LayoutRelative.isTouchDown(this.layout)) && (LayoutRelative.getSlideTarget(this.layout) != null)) {
        LayoutRelative.getSlideTarget(this.layout);
      }
      // consumed only for a rightward, nearly horizontal drag
      if ((paramMotionEvent1.getX() - paramMotionEvent2.getX() < 0.0F) && (Math.abs(paramMotionEvent1.getY() - paramMotionEvent2.getY()) < 6.0F)) {
        bool = true;
      }
    }
    return bool;
  }
}
