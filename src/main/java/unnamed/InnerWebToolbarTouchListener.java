/*
 * Touch handler for the inner web view's draggable button that sits beside the back button. Down
 * saves the raw Y and arms dragging. A move of more than 5 pixels places this view and the back
 * button on the same vertical span, clamped between 0 and the screen height. An up with no drag
 * hides the back button and menu and shows the toolbar, except for view type 1;
 * InnerWebTouchListener reverses that switch when the page is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebToolbarTouchListener implements View.OnTouchListener {
	
	private InnerWebView innerWebView;
	private ActionItem actionItem;

	public InnerWebToolbarTouchListener(InnerWebView innerWebView,
			                            ActionItem actionItem){
		
		this.innerWebView = innerWebView;
		this.actionItem = actionItem;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		
		switch(action){
		
		case MotionEvent.ACTION_DOWN:
			
			innerWebView.webviewtool_y = (int)event.getRawY();
			innerWebView.canscroll = true;
			innerWebView.change = false;
			break;
		case MotionEvent.ACTION_MOVE:
			
			int y = (int)event.getRawY() - innerWebView.webviewtool_y;
			
			int l = innerWebView.goback.getLeft();
			int r = innerWebView.goback.getRight();
			
			int l2 = v.getLeft();
			int t2 = v.getTop() + y;
			int r2 = v.getRight();
			int b2 = v.getBottom() + y;			
			
			if(innerWebView.canscroll){
				
				if(Math.abs(t2 - v.getTop()) > 5 || Math.abs(b2 - v.getBottom()) > 5){
					
					if(t2 < 0){
						
						// Clamping at the top keeps the height: a 60-pixel view dragged to top -15
						// lands at 0 to 60.
						b2 = 0 + v.getHeight();
						t2 = 0;
						
					}
					
					if(b2 > innerWebView.screenHeight){
						
						b2 = innerWebView.screenHeight;
						t2 = b2 - v.getHeight();
						
					}
					
					v.layout(l2, t2, r2, b2);
					innerWebView.goback.layout(l, t2, r, b2);
					innerWebView.webviewtool_y = (int)event.getRawY();
					innerWebView.change = true;
					
				}
				
			}
			
			break;
		case MotionEvent.ACTION_UP:
			
			if(!innerWebView.change){
				if(actionItem.viewType != 1){
					innerWebView.goback.setVisibility(View.GONE);
					innerWebView.menu.setVisibility(View.GONE);
					innerWebView.toolbar.setVisibility(View.VISIBLE);
				}
			}
			innerWebView.canscroll = false;
			break;
		
		}
				
		return false;
	}

}
