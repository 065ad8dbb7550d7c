/*
 * Fills the map card screen from the card held by MapCardActivity. It starts the image load at the
 * activity's image size with its default image, and sets the title, subtitle, detail and phone
 * texts. It also makes the phone row open the dialer and puts the card title in the header. It
 * changes views, so it has to run on the UI thread after MapCardView has registered them with the
 * activity.
 */
package unnamed;

import cn.ralrotra.client91940.MapCardActivity;

public final class MapCardRunnable implements Runnable {
    final MapCardActivity activity;

    public MapCardRunnable(MapCardActivity mapcardactivity) {
        activity = mapcardactivity;
    }

    public final void run() {
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, MapCardActivity.getCard(activity).imagePath,
                MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)),
                        MapCardActivity.getImageView(activity), activity.defaultImage, MapCardActivity.getImageWidth(activity),
                        MapCardActivity.getImageHeight(activity), null, 0);
        MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCard(activity).title);
        MapCardActivity.getSubtitleView(activity).setText(MapCardActivity.getCard(activity).subtitle);
        MapCardActivity.getDetailView(activity).setText(MapCardActivity.getCard(activity).detail);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCard(activity).phone);
        // DialClickListener reads the phone number when the row is tapped, not at this point.
        MapCardActivity.getPhoneLayout(activity).setOnClickListener(new DialClickListener(this));
        activity.setHeaderTitle(MapCardActivity.getCard(activity).title, null);
    }
}
