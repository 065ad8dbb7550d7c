/*
 * Touch handler for the inner web view's page area. Unless the item's view type is 1, every event
 * hides the toolbar and shows the back button and menu. Horizontal movement decides whether the
 * activity's sliding main layout may take the gesture, and lifting the finger gives the view
 * focus. It returns false, so the web view still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebTouchListener implements View.OnTouchListener {

	private InnerWebView innerWebView;
	private ActionItem actionItem;

	public InnerWebTouchListener(InnerWebView innerWebView,
			                     ActionItem actionItem){
		
		this.innerWebView = innerWebView;
		this.actionItem = actionItem;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if(actionItem.viewType != 1){
			innerWebView.toolbar.setVisibility(View.GONE);
			innerWebView.menu.setVisibility(View.VISIBLE);
			innerWebView.goback.setVisibility(View.VISIBLE);
		}
		
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			
			// The down X is kept on the shared inner web view so that later move events can
			// compare against it.
			innerWebView.downX = event.getX();
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			innerWebView.moveX = event.getX();
			
			// The sliding layout gets the gesture only when the page is at its left edge and the
			// finger moves right (downX < moveX).
			if(v.getScrollX() == 0 && innerWebView.downX - innerWebView.moveX < 0){
				innerWebView.context.mainLayout.setTouchable(true);
			}else{
				innerWebView.context.mainLayout.setTouchable(false);
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
			
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        default:
            break;
		
		}
		
		return false;
	}

}
