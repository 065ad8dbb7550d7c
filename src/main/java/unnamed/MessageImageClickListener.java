/*
 * Click handler for a message's image icon. It looks through the list view's image messages for
 * the first whose id matches the item's imageId, fills the preview panel with its image, title and
 * detail, and slides the panel in. With no image list or no match nothing happens. It also hooks
 * the close button to ImageHideClickListener and the animation to ImageAnimationListener; both
 * reach the views through this object's adapter.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client91940.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class MessageImageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    private MessageItem item;

    MessageImageClickListener(MessageAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopMessageHistroyListView.getImageMessages(this.adapter.listView) != null) {
            Iterator iterator = WeShopMessageHistroyListView.getImageMessages(this.adapter.listView).iterator();
            while (iterator.hasNext()) {
                ImageMessage imageMessage = (ImageMessage) iterator.next();
                if (imageMessage.id == this.item.imageId) {
                    // The preview is a square three fifths of the screen width; e.g. 1080 px gives
                    // 648 px per side, used for the layout, the request and the loaded image.
                    int screenSize = (this.adapter.activity.screenWidth * 3) / 5;
                    WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView).getLayoutParams().width = screenSize;
                    WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView).getLayoutParams().height = screenSize;
                    WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView).setScaleType(ImageView.ScaleType.FIT_XY);
                    this.adapter.activity.imageLoader.loadImage(this.adapter.activity, ApiClient.getImageUrl(this.adapter.activity, imageMessage.imageUrl, screenSize, screenSize), WeShopMessageHistroyListView.getPreviewImage(this.adapter.listView), this.adapter.activity.defaultImage, screenSize, screenSize, null, 0);
                    WeShopMessageHistroyListView.getPreviewTitle(this.adapter.listView).setText(imageMessage.title);
                    WeShopMessageHistroyListView.getPreviewDetail(this.adapter.listView).setText(imageMessage.detail.getText());
                    WeShopMessageHistroyListView.getPreviewPanel(this.adapter.listView).setVisibility(View.VISIBLE);
                    // Slide the preview panel in from above the screen
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) (this.adapter.activity.screenHeight * -1), 0.0f);
                    translateAnimation.setAnimationListener(new ImageAnimationListener(this));
                    translateAnimation.setDuration(500);
                    WeShopMessageHistroyListView.getPreviewPanel(this.adapter.listView).startAnimation(translateAnimation);
                    // The close listener is replaced on each open, so it always refers to the
                    // latest preview.
                    WeShopMessageHistroyListView.getPreviewCloseButton(this.adapter.listView).setOnClickListener(new ImageHideClickListener(this));
                    return;
                }
            }
        }
    }
}
