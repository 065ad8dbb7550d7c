/*
 * Handles a click on the right card of a CardPairAdapter row the same way as the left card: it
 * opens the card's action and sets the personal-center view's reload flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

final class RightCardClickListener implements View.OnClickListener {
    private CardPairAdapter adapter;
    private CardItem card;

    RightCardClickListener(final CardPairAdapter adapter, final CardItem card) {
        this.adapter = adapter;
        this.card = card;
    }

    public final void onClick(final View paramView) {
        ProductListLauncher.launch(this.adapter.activity, this.card.action, null);
        WeShopPersonalCenterView.setReloadPending(this.adapter.view, true);
    }
}
