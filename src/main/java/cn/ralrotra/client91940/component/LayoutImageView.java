/*
 * Lays out up to nine square thumbnails in rows. Each one is loaded through the activity's
 * imageLoader from a server URL sized to its cell. Each picture gets a listener class chosen by
 * its position, and all of them share one Intent to ImageViewDialogActivity and the full item
 * list. setImageResource clears the old pictures first, so it can be called again with a new list.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.ImageViewDialogActivity;
import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.ImageItem;
import unnamed.SourceClickListener0;
import unnamed.SourceClickListener1;
import unnamed.SourceClickListener2;
import unnamed.SourceClickListener3;
import unnamed.SourceClickListener4;
import unnamed.SourceClickListener5;
import unnamed.SourceClickListener6;
import unnamed.SourceClickListener7;
import unnamed.SourceClickListener8;

import java.util.List;

/**
 * A grid of up to nine pictures: one alone at half the screen width, four in two rows of two,
 * any other count three to a row. Tapping a picture opens it large in the image popup.
 */
public class LayoutImageView extends LinearLayout {

    public LayoutImageView(Context context) {
        this(context, null);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lays out the pictures; an item with only an address is asked for by that address. */
    public void setImageResource(BaseActivity activity, List<ImageItem> items) {
        removeAllViews();
        Intent intent = new Intent(activity, ImageViewDialogActivity.class);
        // Items after the ninth are not shown, although the whole list still goes to each
        // listener. An empty list adds nothing.
        int count = Math.min(items.size(), 9);
        // 4 pictures give two rows of 2. 5 pictures give a row of 3 then a row of 2. 1 picture
        // gives a single row.
        int columns = count == 4 ? 2 : 3;
        // For example, with a screenWidth of 1080, a single picture is 540 pixels square and any
        // other count gives 270.
        int size = count == 1 ? activity.screenWidth / 2 : activity.screenWidth / 4;
        // 4dp converted to pixels. It is applied only to the right and bottom of each picture.
        int gap = DisplayUtil.dipToPx(activity, 4);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            ImageItem item = items.get(i);
            // Writes into the caller's item: an empty sourceId is replaced by the url, and the
            // listeners then see that value too.
            if (item.sourceId == null || item.sourceId.length() == 0)
                item.sourceId = item.url;
            // A new row starts at every multiple of columns. Index 0 always starts one, so row is
            // set before it is first used.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, gap, gap);
            row.addView(picture, params);
            picture.setOnClickListener(listener(i, intent, items, activity));
            // The requested size equals the cell size, so the server image matches the cell. The
            // default image is shown until loading finishes.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.sourceId, size, size), picture,
                    activity.defaultImage, size, size, null, 0);
        }
    }

    /**
     * Position 8 and above all fall to the default case. Because count is capped at 9, only
     * position 8 reaches it.
     */
    private View.OnClickListener listener(int position, Intent intent, List<ImageItem> items, BaseActivity activity) {
        switch (position) {
        case 0:
            return new SourceClickListener0(this, intent, items, activity);
        case 1:
            return new SourceClickListener1(this, intent, items, activity);
        case 2:
            return new SourceClickListener2(this, intent, items, activity);
        case 3:
            return new SourceClickListener3(this, intent, items, activity);
        case 4:
            return new SourceClickListener4(this, intent, items, activity);
        case 5:
            return new SourceClickListener5(this, intent, items, activity);
        case 6:
            return new SourceClickListener6(this, intent, items, activity);
        case 7:
            return new SourceClickListener7(this, intent, items, activity);
        default:
            return new SourceClickListener8(this, intent, items, activity);
        }
    }
}
