package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.MapCardActivity;

public final class MapCardView extends LinearLayout {
    public MapCardView(MapCardActivity mapcardactivity, Context context) {
        super(context);
        inflate(context, 0x7f030040, this);
        MapCardActivity.setImageView(mapcardactivity, (ImageView) findViewById(0x7f090116));
        MapCardActivity.setTitleView(mapcardactivity, (TextView) findViewById(0x7f0900d0));
        MapCardActivity.setSubtitleView(mapcardactivity, (TextView) findViewById(0x7f09011b));
        MapCardActivity.setDetailView(mapcardactivity, (TextView) findViewById(0x7f090119));
        MapCardActivity.setPhoneView(mapcardactivity, (TextView) findViewById(0x7f09011f));
        MapCardActivity.setPhoneLayout(mapcardactivity, (RelativeLayout) findViewById(0x7f09011d));
        MapCardActivity.loadCard(mapcardactivity);
    }
}
