/*
 * Touch handler that lets the inner web view's back button be dragged vertically together with the
 * menu view, while a tap still acts as back. Down records the raw Y and arms dragging. A move of
 * more than 5 pixels relocates both views, clamped to the screen. An up with no drag goes back in
 * the browser history or closes the activity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebBackTouchListener implements View.OnTouchListener {

	private InnerWebView innerWebView;
	
	public InnerWebBackTouchListener(InnerWebView innerWebView){
		
		this.innerWebView = innerWebView;
		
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
			
			// The delta is measured from the last applied move, because webviewtool_y is reset
			// after each relocation; a drag from raw Y 300 to 320 gives 20.
			int y = (int)event.getRawY() - innerWebView.webviewtool_y;
			
			int l = innerWebView.menu.getLeft();
			int r = innerWebView.menu.getRight();
			
			int l2 = v.getLeft();
			int t2 = v.getTop() + y;
			int r2 = v.getRight();
			int b2 = v.getBottom() + y;			
			
			if(innerWebView.canscroll){
				
				if(Math.abs(t2 - v.getTop()) > 5 || Math.abs(b2 - v.getBottom()) > 5){
					
					if(t2 < 0){
						
						b2 = 0 + v.getHeight();
						t2 = 0;
						
					}
					
					if(b2 > innerWebView.screenHeight){
						
						b2 = innerWebView.screenHeight;
						t2 = b2 - v.getHeight();
						
					}
					
					v.layout(l2, t2, r2, b2);
					innerWebView.menu.layout(l, t2, r, b2);
					innerWebView.webviewtool_y = (int)event.getRawY();
					innerWebView.change = true;
					
				}
				
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
			
			if(!innerWebView.change){
				if(innerWebView.webView.canGoBack()){
					innerWebView.webView.goBack();
					// After going back, the forward icon shows whether forward is still possible,
					// based on the recorded forward history or the browser itself.
					if(innerWebView.historyforward.size() > 1 || innerWebView.webView.canGoForward()){
						innerWebView.forward.setImageResource(R.drawable.btn_forward_unpress);
					}else{
						innerWebView.forward.setImageResource(R.drawable.btn_forward_press);
					}
				}else{					
					innerWebView.context.finish();
				}
			}
			innerWebView.canscroll = false;
			break;
		
		}
				
		return false;
	}

}
