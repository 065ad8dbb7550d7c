/*
 * Gallery adapter over an array of picture paths. Each row is one full-size ImageView whose image
 * the activity's loader fetches at the screen's width and height.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client91940.AlbumActivity;

/**
 * The album's pictures, each loaded at the screen's size.
 */
public final class AlbumAdapter extends BaseAdapter {
    private final AlbumActivity activity;
    private final String[] paths;

    public AlbumAdapter(AlbumActivity activity, String[] paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public int getCount() {
        return paths.length;
    }

    public Object getItem(int position) {
        return paths[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is an ImageView; the layout and the scale type are
        // set again either way.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The path becomes a server image address sized to the screen; an empty or null path
        // yields an empty address.
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, paths[position], activity.screenWidth, activity.screenHeight),
                view, activity.defaultImage, activity.screenWidth, activity.screenHeight, null, 0);
        return view;
    }
}
