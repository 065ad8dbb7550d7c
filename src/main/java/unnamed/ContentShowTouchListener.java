/*
 * Touch handler for a floating back button that can be dragged vertically or tapped. A drag moves
 * the button and the menu view together, clamped to the screen. A tap with no drag goes back in
 * the content view's history, or closes the activity when the history has one entry or fewer. Drag
 * state lives in the content view's shared fields, and each down event resets it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.view.ContentShowView;

public final class ContentShowTouchListener implements View.OnTouchListener{
	
	private ContentShowView contentView;

	public ContentShowTouchListener(ContentShowView contentView){
		
		this.contentView = contentView;
		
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
			
			int l = contentView.menu.getLeft();
			int r = contentView.menu.getRight();
			
			int l2 = v.getLeft();
			int t2 = v.getTop() + y;
			int r2 = v.getRight();
			int b2 = v.getBottom() + y;			
			
			if(contentView.canscroll){
				
				// Moves of 5 pixels or less are ignored, so a tap with slight jitter still counts
				// as a tap; a 4-pixel move leaves change false.
				if(Math.abs(t2 - v.getTop()) > 5 || Math.abs(b2 - v.getBottom()) > 5){
					
					if(t2 < 0){
						
						b2 = 0 + v.getHeight();
						t2 = 0;
						
					}
					
					if(b2 > contentView.screenHeight){
						
						b2 = contentView.screenHeight;
						t2 = b2 - v.getHeight();
						
					}
					
					v.layout(l2, t2, r2, b2);
					contentView.menu.layout(l, t2, r, b2);
					contentView.webviewtool_y = (int)event.getRawY();
					contentView.change = true;
					
				}
				
			}
			
			break;
		case MotionEvent.ACTION_UP:
			
			if(!contentView.change){
				if(contentView.historyback.size() > 1){
					contentView.back();
				}else{
					contentView.context.finish();
				}
			}
			contentView.canscroll = false;
			break;
		
		}
				
		return false;
	}

}
