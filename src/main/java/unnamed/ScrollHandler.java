package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client91940.component.MyScrollViewTo;

public final class ScrollHandler
  extends Handler
{
  private MyScrollViewTo scroller;
  
  public ScrollHandler(MyScrollViewTo paramMyScrollViewTo)
  {
    this.scroller = paramMyScrollViewTo;
  }
  
  public final void handleMessage(Message paramMessage)
  {
    // Steps every 5 ms until the offset reaches zero or auto-scroll stops. Example: offset -10 and
    // step 3 give -7, -4, -1, then 2; that step passed zero, so the offset becomes 0 and the next
    // message ends the loop.
    if ((MyScrollViewTo.getOffset(this.scroller) != 0) && (MyScrollViewTo.isAutoScrolling(this.scroller)))
    {
      MyScrollViewTo.addOffset(this.scroller, MyScrollViewTo.getStep(this.scroller));
      // stop at zero once the step carried the offset past it
      if (((MyScrollViewTo.getStep(this.scroller) < 0) && (MyScrollViewTo.getOffset(this.scroller) < 0)) || ((MyScrollViewTo.getStep(this.scroller) > 0) && (MyScrollViewTo.getOffset(this.scroller) > 0))) {
        MyScrollViewTo.setOffset(this.scroller, 0);
      }
      MyScrollViewTo.getScrollView(this.scroller).scrollTo(0, MyScrollViewTo.getOffset(this.scroller));
      sendEmptyMessageDelayed(0, 5L);
    }
  }
}
