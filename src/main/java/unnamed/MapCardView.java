/*
 * Inflates the map card layout and registers its image, text and phone-row views with
 * MapCardActivity through static setters, then asks the activity to load the card. MapCardRunnable
 * later fills exactly these registered views.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.MapCardActivity;
import cn.ralrotra.client91940.R;

public final class MapCardView extends LinearLayout {
    public MapCardView(MapCardActivity mapcardactivity, Context context) {
        super(context);
        inflate(context, R.layout.map_card, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView) findViewById(R.id.map_card_image));
        MapCardActivity.setTitleView(mapcardactivity, (TextView) findViewById(R.id.card_title));
        MapCardActivity.setSubtitleView(mapcardactivity, (TextView) findViewById(R.id.map_card_subtitle));
        MapCardActivity.setDetailView(mapcardactivity, (TextView) findViewById(R.id.map_card_detail));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView) findViewById(R.id.map_card_phone));
        MapCardActivity.setPhoneLayout(mapcardactivity, (RelativeLayout) findViewById(R.id.map_card_phone_row));
        // This call comes last, so code it starts finds every view already registered on the
        // activity.
        MapCardActivity.loadCard(mapcardactivity);
    }
}
