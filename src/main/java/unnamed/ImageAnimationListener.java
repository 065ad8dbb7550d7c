/*
 * Listener for the preview panel's slide-in animation: it turns the preview arrow to 180 degrees
 * when the animation starts and to 360 when it ends. Rotation is applied only on API level 11 or
 * newer, where View.setRotation exists.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

final class ImageAnimationListener implements Animation.AnimationListener {
    private MessageImageClickListener listener;

    ImageAnimationListener(MessageImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (Build.VERSION.SDK_INT >= 11) {
            WeShopMessageHistroyListView.getPreviewArrow(this.listener.adapter.listView).setRotation(180.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= 11) {
            WeShopMessageHistroyListView.getPreviewArrow(this.listener.adapter.listView).setRotation(360.0f);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
