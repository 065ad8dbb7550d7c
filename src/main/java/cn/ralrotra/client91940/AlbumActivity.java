/*
 * Hosts an album browser inside the BaseActivity layout. onCreate replaces mainLayout's content
 * with an AlbumView and routes touch dispatch through an AlbumTouchCallback. The private state
 * (image paths, title view, gallery, adapter and touch coordinates) is reached only through the
 * static get and set methods, each taking the activity as its first argument; every setter returns
 * the value it stored.
 */
package cn.ralrotra.client91940;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.AlbumTouchCallback;

public class AlbumActivity extends BaseActivity{

	private String[] paths;
	private TextView titleView;//标题
	private Gallery gallery;//图片浏览器 
	private AlbumAdapter adapter;//图片适配器 
	private float touchX;
    private float touchY;

	public static float getTouchX(AlbumActivity activity) {
		return activity.touchX;
	}

	public static float setTouchX(AlbumActivity activity, float touchX) {
		activity.touchX = touchX;
		return touchX;
	}

	public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
		activity.titleView = titleView;
		return titleView;
	}

	public static String[] setPaths(AlbumActivity activity, String[] paths) {
		activity.paths = paths;
		return paths;
	}

	public static float getTouchY(AlbumActivity activity) {
		return activity.touchY;
	}

	public static float setTouchY(AlbumActivity activity, float touchY) {
		activity.touchY = touchY;
		return touchY;
	}

	public static String[] getPaths(AlbumActivity activity) {
		return activity.paths;
	}

	public static TextView getTitleView(AlbumActivity activity) {
		return activity.titleView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			// Clears whatever BaseActivity placed in mainLayout, so the AlbumView becomes its only
			// child.
			mainLayout.removeAllViews();
			mainLayout.addView(new AlbumView(this, this));
			mainLayout.setOndispatchTouchEvent(new AlbumTouchCallback(this));
		}
		catch(Exception ex)
		{
			// Any exception during setup, including one from super.onCreate, closes the activity
			// instead of crashing it.
			this.finish();
		}
	}

}
