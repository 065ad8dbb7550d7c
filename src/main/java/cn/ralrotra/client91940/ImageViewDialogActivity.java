/*
 * Shows one image sized to four fifths of the display in a dialog-style layout. onCreate reads the
 * SourceID extra, asks ApiClient for an image URL at that size, and has ImageLoader put the image
 * into the view, showing the no_pic drawable as a placeholder. The close button's listener is
 * built from this activity, and any touch that reaches the activity closes it. Analytics sessions
 * follow the same BULID_VERSION choice as the other activities.
 */
package cn.ralrotra.client91940;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.ImageLoader;
import unnamed.ImageViewDialogClickListener;

public class ImageViewDialogActivity extends Activity{
	
	private int width;
	private int height;
	private ImageView imageView;
	private ImageButton closeButton;
	private String sourceId;
	
	private ImageLoader imageLoader;
	private Bitmap placeholder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		
		// For BULID_VERSION "2", ApiClient.init runs before any other ApiClient call in this
		// activity.
		if(this.getString(R.string.BULID_VERSION).equals("2")){
			ApiClient.init(this);
		}
		
		setContentView(R.layout.imageviewdialog);
		
		
		
		imageLoader = new ImageLoader(this);
		placeholder = DisplayUtil.toBitmap(DisplayUtil.fromDrawable(getResources().getDrawable(R.drawable.no_pic)));
		
		sourceId = getIntent().getStringExtra("SourceID");
		
		imageView = (ImageView)findViewById(R.id.imageView);
		closeButton = (ImageButton)findViewById(R.id.closeButton);
		
		// Multiplying before dividing keeps integer precision: a 480 × 800 display gives 384 ×
		// 640, and a width of 481 gives 1924 / 5 = 384.
		width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		height = getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
		
		imageLoader.loadImage(this, ApiClient.getImageUrl(this, sourceId, width, height), imageView, placeholder, width, height,null,0);
		
		closeButton.setOnClickListener(new ImageViewDialogClickListener(this));
	}
	
	/**
	 * Only touches that no view consumed reach this method, and the first such event finishes the
	 * activity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return super.onTouchEvent(event);
	}
	
	protected void onResume() {
		super.onResume();
		// NdAnalytics for "1", ApiClient for "2", and no session for any other BULID_VERSION;
		// onPause stops whichever one was started.
		if(this.getString(R.string.BULID_VERSION).equals("1")){
			NdAnalytics.onStartSession(this);
		}else if(this.getString(R.string.BULID_VERSION).equals("2")){
			ApiClient.startSession(this);
		}
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		if(this.getString(R.string.BULID_VERSION).equals("1")){
			NdAnalytics.onStopSession(this);
		}else if(this.getString(R.string.BULID_VERSION).equals("2")){
			ApiClient.stopSession(this);
		}
	}
	
	public static String getSourceId(ImageViewDialogActivity activity){
		return activity.sourceId;
	}
	
}
