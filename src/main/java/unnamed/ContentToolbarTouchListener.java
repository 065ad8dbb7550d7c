/*
 * Touch handler for the draggable button that sits beside the back button. Dragging moves it and
 * the back button together vertically within the screen. A tap with no drag hides the back button
 * and menu and shows the full toolbar, unless the item's view type is 1. It shares the content
 * view's drag fields with the back-button handler, so each gesture's down event resets them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.view.ContentShowView;

public final class ContentToolbarTouchListener implements View.OnTouchListener {
	
	private ContentShowView contentView;
	private ActionItem actionItem;

	public ContentToolbarTouchListener(ContentShowView contentView,
			                           ActionItem actionItem){
		
		this.contentView = contentView;
		this.actionItem = actionItem;
		
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		
		switch(action){
		
		case MotionEvent.ACTION_DOWN:
			
			contentView.webviewtool_y = (int)event.getRawY();
			contentView.canscroll = true;
			contentView.change = false;
			break;
		case MotionEvent.ACTION_MOVE:
			
			int y = (int)event.getRawY() - contentView.webviewtool_y;
			
			int l = contentView.goback.getLeft();
			int r = contentView.goback.getRight();
			
			int l2 = v.getLeft();
			int t2 = v.getTop() + y;
			int r2 = v.getRight();
			int b2 = v.getBottom() + y;			
			
			if(contentView.canscroll){
				
				if(Math.abs(t2 - v.getTop()) > 5 || Math.abs(b2 - v.getBottom()) > 5){
					
					if(t2 < 0){
						
						b2 = 0 + v.getHeight();
						t2 = 0;
						
					}
					
					if(b2 > contentView.screenHeight){
						
						// Clamping keeps the button's height: with screenHeight 800 and height 60,
						// a drag to bottom 830 gives top 740 and bottom 800.
						b2 = contentView.screenHeight;
						t2 = b2 - v.getHeight();
						
					}
					
					v.layout(l2, t2, r2, b2);
					contentView.goback.layout(l, t2, r, b2);
					contentView.webviewtool_y = (int)event.getRawY();
					contentView.change = true;

				}
				
			}
			
			break;
		case MotionEvent.ACTION_UP:
			
			if(!contentView.change){
				if(actionItem.viewType != 1){
					contentView.goback.setVisibility(View.GONE);
					contentView.menu.setVisibility(View.GONE);
					contentView.toolbar.setVisibility(View.VISIBLE);
				}
			}
			contentView.canscroll = false;
			break;
		
		}
				
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
		
	}

}
