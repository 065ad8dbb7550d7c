/*
 * Shows a MapCardView in place of the base content, and the card is filled through static
 * accessors. loadCard reads the MapCard extra and posts MapCardRunnable to the UI thread. That
 * runnable reads the card and the views stored through the setters, so the views have to be set
 * before it runs. The picture is sized to the full screen width, with half that width as its
 * height.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCard;
import unnamed.MapCardRunnable;
import unnamed.MapCardView;

/**
 * A place's card from the map (extra "MapCard"): picture, title, subtitle, detail and a phone row
 * that opens the dialer.
 */
public class MapCardActivity extends BaseActivity {
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    private TextView phoneView;
    private RelativeLayout phoneLayout;
    private MapCard card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first, since BaseActivity.onCreate may already have added a view chosen from the
        // intent.
        mainLayout.removeAllViews();
        mainLayout.addView(new MapCardView(this, this));
    }

    /** Takes the card from the intent and fills the views on the UI thread. */
    public static void loadCard(MapCardActivity activity) {
        // Null when the intent lacks the extra, and getCard then returns null.
        activity.card = (MapCard) activity.getIntent().getSerializableExtra("MapCard");
        // Because the work is posted, loadCard can be called from any thread.
        activity.runOnUiThread(new MapCardRunnable(activity));
    }

    public static MapCard getCard(MapCardActivity activity) {
        return activity.card;
    }

    public static int getImageWidth(MapCardActivity activity) {
        return activity.screenWidth;
    }

    public static int getImageHeight(MapCardActivity activity) {
        // Integer half of the width: 1080 gives 540, and 721 gives 360.
        return activity.screenWidth / 2;
    }

    public static void setImageView(MapCardActivity activity, ImageView view) {
        activity.imageView = view;
    }

    public static ImageView getImageView(MapCardActivity activity) {
        return activity.imageView;
    }

    public static void setTitleView(MapCardActivity activity, TextView view) {
        activity.titleView = view;
    }

    public static TextView getTitleView(MapCardActivity activity) {
        return activity.titleView;
    }

    public static void setSubtitleView(MapCardActivity activity, TextView view) {
        activity.subtitleView = view;
    }

    public static TextView getSubtitleView(MapCardActivity activity) {
        return activity.subtitleView;
    }

    public static void setDetailView(MapCardActivity activity, TextView view) {
        activity.detailView = view;
    }

    public static TextView getDetailView(MapCardActivity activity) {
        return activity.detailView;
    }

    public static void setPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    public static void setPhoneLayout(MapCardActivity activity, RelativeLayout layout) {
        activity.phoneLayout = layout;
    }

    public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
        return activity.phoneLayout;
    }
}
