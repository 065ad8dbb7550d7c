/*
 * Gesture listener for a LayoutRelative that acts only while both its gestureEnabled and
 * slideEnabled flags are set. A press marks the layout as touched down, and a scroll is judged
 * from where it started and where it has moved to.
 */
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
  
  public final boolean onDown(MotionEvent paramMotionEvent)
  {
    if ((this.layout.gestureEnabled) && (this.layout.slideEnabled)) {
      LayoutRelative.setTouchDown(this.layout, true);
    }
    // The superclass returns false here, so the press is not claimed even when it is marked.
    return super.onDown(paramMotionEvent);
  }
  
  public final boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY)
  {
    boolean bool = false;
    // Either event can be null, and then the scroll is not consumed.
    if ((down != null) && (move != null) && (this.layout.gestureEnabled) && (this.layout.slideEnabled))
    {
      if ((!LayoutRelative.isTouchDown(this.layout)) && (LayoutRelative.getSlideTarget(this.layout) != null)) {
        LayoutRelative.getSlideTarget(this.layout);
      }
      // consumed only for a rightward, nearly horizontal drag
      if ((down.getX() - move.getX() < 0.0F) && (Math.abs(down.getY() - move.getY()) < 6.0F)) {
        bool = true;
      }
    }
    return bool;
  }
}
