/*
 * Holds the two cards of one grid row; CardPairAdapter checks either slot for null.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class CardPair {
    public CardItem first;
    public CardItem second;

    public CardPair(WeShopPersonalCenterView paramWeShopPersonalCenterView) {
    }
}
