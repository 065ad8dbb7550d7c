/*
 * Runs on the shake view's handler after ShakeRequestTask stores a result, and fills the card that
 * matches the view's shake type: 18, 19, 11 or 12. Each card loads its images through the
 * activity's image loader, sets its text, and gives its button a listener that launches the
 * product list for the first entry in the shake item's items. After the switch it shows the result
 * layout and clears the requesting flag. If there is no shake item it does nothing, so the flag
 * stays set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.view.CShakeView;
import cn.ralrotra.client91940.R;

public final class ShakeViewUpdater
    implements Runnable
{

    public ShakeViewUpdater(CShakeView cshakeview)
    {
        view = cshakeview;
    }

    public final void run()
    {
        if(CShakeView.getShakeItem(view) != null)
        {
            // Any other type fills no card but still shows the result layout and clears the flag.
            switch(CShakeView.getShakeType(view))
            {
            case 18:
                // Cards 18, 19 and 11, and the card 12 sub image, use the view's image size both
                // for the URL and for the display size.
                CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), ApiClient.getImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.card18.imageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getCard18Image(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                CShakeView.getCard18Title(view).setText(CShakeView.getShakeItem(view).detail.card18.title);
                if(CShakeView.getShakeItem(view).detail.card18.checked)
                    CShakeView.getCard18Toggle(view).setImageResource(R.drawable.shake_checked);
                else
                    CShakeView.getCard18Toggle(view).setImageResource(R.drawable.shake_unchecked);
                CShakeView.getCard18Line1(view).setText(CShakeView.getShakeItem(view).detail.card18.line1);
                CShakeView.getCard18Line2(view).setText(CShakeView.getShakeItem(view).detail.card18.line2);
                // A new listener object is created on each update and replaces the one set before.
                CShakeView.getCard18Button(view).setOnClickListener(new ShakeCard18ClickListener(this));
                break;

            case 19:
                // Card 19 takes its image from the card12 data's subImageUrl.
                CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), ApiClient.getImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.card12.subImageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getCard19Image(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                CShakeView.getCard19Button(view).setOnClickListener(new ShakeCard19ClickListener(this));
                break;

            case 11:
                CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), ApiClient.getImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.card11.imageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getCard11Image(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                CShakeView.getCard11Title(view).setText(CShakeView.getShakeItem(view).detail.card11.title);
                // The price text is the shake_price string with the price added directly after it,
                // with no separator.
                CShakeView.getCard11Price(view).setText((new StringBuilder(String.valueOf(CShakeView.getActivity(view).getString(R.string.shake_price)))).append(CShakeView.getShakeItem(view).detail.card11.price).toString());
                CShakeView.getCard11Button(view).setOnClickListener(new ShakeCard11ClickListener(this));
                break;

            case 12:
            {
                // The avatar uses the value DisplayUtil.dipToPx returns for 32 as both URL size and
                // display size, not the shared image size.
                int i = DisplayUtil.dipToPx(CShakeView.getActivity(view), 32F);
                CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), ApiClient.getImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.card12.imageUrl, i, i), CShakeView.getCard12Avatar(view), CShakeView.getActivity(view).defaultAvatar, i, i, null, 0);
                // The name gets a trailing colon; for example "shop" is shown as "shop:".
                CShakeView.getCard12Name(view).setText((new StringBuilder(String.valueOf(CShakeView.getShakeItem(view).detail.card12.name))).append(":").toString());
                CShakeView.getCard12Value(view).setText(CShakeView.getShakeItem(view).detail.card12.value);
                // An empty subImageUrl hides the sub image; any other value shows it and loads it
                // at the shared image size.
                if(!CShakeView.getShakeItem(view).detail.card12.subImageUrl.equals(""))
                {
                    CShakeView.getCard12Sub(view).setVisibility(View.VISIBLE);
                    CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), ApiClient.getImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.card12.subImageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getCard12Sub(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                } else
                {
                    CShakeView.getCard12Sub(view).setVisibility(View.GONE);
                }
                CShakeView.getCard12Button(view).setOnClickListener(new ShakeCard12ClickListener(this));
                break;
            }
            }
            // The layout becomes visible only after the card is filled, and clearing the flag here
            // ends the request that ShakeRequestTask marked.
            CShakeView.getResultLayout(view).setVisibility(View.VISIBLE);
            CShakeView.setRequesting(view, false);
        }
    }

    final CShakeView view;
}
