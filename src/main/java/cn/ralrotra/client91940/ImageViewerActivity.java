package cn.ralrotra.client91940;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/**
 * The full image viewer for the source in the SourceID extra. For now it shows that source's
 * picture across the screen; the viewer with its web view and controls is the pictures issue's.
 */
public class ImageViewerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        new ImageLoader(this).loadImage(this, ApiClient.getImageUrl(this, getIntent().getStringExtra("SourceID"), width, height),
                imageView, width, height, null, 0);
    }
}
