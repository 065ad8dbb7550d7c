/*
 * Close handler for the image preview panel that slides the panel up by one full screen height
 * over 500 ms, the reverse of the slide-in started by MessageImageClickListener.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

final class ImageHideClickListener implements View.OnClickListener
{    
    private MessageImageClickListener listener;
    
    ImageHideClickListener(MessageImageClickListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View view)
    {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float)(this.listener.adapter.activity.screenHeight * -1));
        translateAnimation.setDuration(500);
        WeShopMessageHistroyListView.getPreviewPanel(this.listener.adapter.listView).startAnimation(translateAnimation);
        // Visibility is set in the same call that starts the animation, not from an end callback.
        WeShopMessageHistroyListView.getPreviewPanel(this.listener.adapter.listView).setVisibility(View.GONE);
    }
}
