/*
 * Caches the views of one two-card row (container, image, title and price for each side), so
 * CardPairAdapter can rebind a recycled row from its tag without new lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class CardPairHolder {
    LinearLayout leftContainer;
    LinearLayout rightContainer;
    ImageView leftImage;
    ImageView rightImage;
    TextView leftTitle;
    TextView rightTitle;
    TextView leftPrice;
    TextView rightPrice;

    CardPairHolder(WeShopPersonalCenterView view) {
    }
}
