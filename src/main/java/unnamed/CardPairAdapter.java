/*
 * Feeds a list view with rows of two product cards, one CardPair per row. getView inflates the
 * two-card layout only for a new row and caches its views in a CardPairHolder tag. It then binds
 * each side: a square image sized from the screen width, the title, the price and a click listener
 * that opens the card's action. The pairs list is replaced from outside: PersonalCenterDataUpdater
 * swaps in a rebuilt list and calls notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

import java.util.ArrayList;
import cn.ralrotra.client91940.R;

public final class CardPairAdapter extends BaseAdapter {

    /**
     * Rows to show. PersonalCenterDataUpdater replaces this whole list after a page load, so
     * getCount and getView read the current list.
     */
    ArrayList<CardPair> pairs;
    /**
     * Context for the inflater and for ApiClient, owner of the imageLoader used for every card
     * image, and the context the card listeners pass to ProductListLauncher.
     */
    BaseActivity activity;

    private LayoutInflater inflater;

    public CardPairAdapter(final WeShopPersonalCenterView paramWeShopPersonalCenterView,
            BaseActivity paramBaseActivity, ArrayList<CardPair> paramArrayList) {
        this.pairs = new ArrayList<CardPair>();
        view = paramWeShopPersonalCenterView;
        this.activity = paramBaseActivity;
        this.pairs = paramArrayList;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public final int getCount() {
        return this.pairs.size();
    }

    public final Object getItem(int paramInt) {
        return this.pairs.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int position, View paramView, ViewGroup paramViewGroup) {
        CardItem leftCard = (this.pairs.get(position)).first;
        CardItem rightCard = (this.pairs.get(position)).second;
        View localView;
        CardPairHolder localCardPairHolder;
        // Only a new row is inflated and looked up; a recycled row already carries its
        // CardPairHolder as its tag, so the binding below is the same for both.
        if (paramView == null) {
            localCardPairHolder = new CardPairHolder(this.view);
            localView = this.inflater.inflate(R.layout.weshop_card_pair, null);
            localCardPairHolder.leftContainer = ((LinearLayout) localView.findViewById(R.id.card_left));
            localCardPairHolder.leftImage = ((ImageView) localView.findViewById(R.id.card_left_image));
            localCardPairHolder.leftTitle = ((TextView) localView.findViewById(R.id.card_left_title));
            localCardPairHolder.leftPrice = ((TextView) localView.findViewById(R.id.card_left_price));
            localCardPairHolder.rightContainer = ((LinearLayout) localView.findViewById(R.id.card_right));
            localCardPairHolder.rightImage = ((ImageView) localView.findViewById(R.id.card_right_image));
            localCardPairHolder.rightTitle = ((TextView) localView.findViewById(R.id.card_right_title));
            localCardPairHolder.rightPrice = ((TextView) localView.findViewById(R.id.card_right_price));
            localView.setTag(localCardPairHolder);
        } else {
            localCardPairHolder = (CardPairHolder) paramView.getTag();
            localView = paramView;
        }
        if (leftCard == null) {
            localView = null;
        } else {
            // each card takes half of the screen width minus the margins
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) localCardPairHolder.leftImage.getLayoutParams();
            // Example: a screen width of 1080 with dipToPx returning 45 for 15 dp gives (1080 -
            // 45) / 2 = 517, the integer division dropping the half pixel.
            leftParams.height = (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2;
            localCardPairHolder.leftImage.setLayoutParams(leftParams);
            // The same side length is used for the requested image width and for the target width
            // and height, matching the square height set above. Only the first image is shown, so
            // a card needs at least one image; an empty list throws.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, (String) leftCard.images.get(0), (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2),
                    localCardPairHolder.leftImage, (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
            localCardPairHolder.leftTitle.setText(leftCard.title);
            localCardPairHolder.leftPrice.setText(leftCard.price.getText());
            // A new listener is attached on every bind, so a recycled row opens the card it now
            // shows.
            localCardPairHolder.leftContainer.setOnClickListener(new LeftCardClickListener(this, leftCard));
            if (rightCard == null) {
                // INVISIBLE, not GONE, keeps the right slot's space in the row when a pair has
                // only one card.
                localCardPairHolder.rightContainer.setVisibility(View.INVISIBLE);
            } else {
                // Set again because a recycled row may come from a pair whose right slot was
                // hidden.
                localCardPairHolder.rightContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) localCardPairHolder.rightImage.getLayoutParams();
                rightParams.height = (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2;
                localCardPairHolder.rightImage.setLayoutParams(rightParams);
                this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, (String) rightCard.images.get(0), (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2),
                        localCardPairHolder.rightImage, (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(this.view) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
                localCardPairHolder.rightTitle.setText(rightCard.title);
                localCardPairHolder.rightPrice.setText(rightCard.price.getText());
                localCardPairHolder.rightContainer.setOnClickListener(new RightCardClickListener(this, rightCard));
            }
        }
        return localView;
    }

    /**
     * Passed to holders and read by the card listeners to set the reload flag after a card is
     * opened.
     */
    final WeShopPersonalCenterView view;
}
