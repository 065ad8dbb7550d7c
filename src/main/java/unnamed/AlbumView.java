/*
 * Builds the album screen in code and stores its title, gallery, adapter and paths on the
 * activity, where the touch callback and the adapter read them back. The title is refreshed from
 * the gallery's selection events.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.AlbumActivity;

/**
 * The album: a title with the picture's place ("2 / 5") over a gallery of the pictures in the
 * Paths extra (image ids or addresses). Swipes reach the album's touch callback, which moves the
 * gallery, so the gallery is not dragged itself.
 */
public final class AlbumView extends LinearLayout implements AdapterView.OnItemSelectedListener {
    private final AlbumActivity activity;

    public AlbumView(AlbumActivity context, AlbumActivity activity) {
        super(context);
        this.activity = activity;
        setOrientation(VERTICAL);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
        String[] paths = activity.getIntent().getStringArrayExtra("Paths");
        // A missing Paths extra becomes an empty array, so the adapter and the title can count
        // pictures without null checks.
        AlbumActivity.setPaths(activity, paths == null ? new String[0] : paths);
        TextView title = AlbumActivity.setTitleView(activity, new TextView(context));
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, DisplayUtil.dipToPx(context, 6), 0, DisplayUtil.dipToPx(context, 6));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Gallery gallery = AlbumActivity.setGallery(activity, new Gallery(context));
        gallery.setSpacing(DisplayUtil.dipToPx(context, 8));
        gallery.setAdapter(AlbumActivity.setAdapter(activity, new AlbumAdapter(activity, AlbumActivity.getPaths(activity))));
        gallery.setOnItemSelectedListener(this);
        // A height of 0 with a weight of 1 lets the gallery fill whatever height the title leaves.
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Shows the first place before any selection event arrives; with no pictures the title
        // stays blank.
        showPlace(0);
    }

    private void showPlace(int position) {
        int count = AlbumActivity.getPaths(activity).length;
        // Positions start at zero, so position 1 of 5 pictures reads 2 / 5.
        AlbumActivity.getTitleView(activity).setText(count == 0 ? "" : (position + 1) + " / " + count);
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showPlace(position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming every touch here keeps it from the gallery and the title.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes each touch, so the event counts as handled by this view and goes no further up.
        return true;
    }
}
