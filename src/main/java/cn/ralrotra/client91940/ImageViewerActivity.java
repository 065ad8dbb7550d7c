/*
 * Builds the image viewer from the imageviewer layout. The web view gets zoom controls plus
 * client, chrome and touch listeners that all take this activity, and the close and retry buttons
 * get their own listeners. A grid is given two bare ActionItems. Then ViewerControl is set up and
 * ImageViewerLoadTask starts with the SourceID string. Listeners reach the web view, controls and
 * retry views through the public fields, and the source through getSource.
 */
package cn.ralrotra.client91940;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ImageListAdapter;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerCloseListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerLoadTask;
import unnamed.ImageViewerRetryListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;
import unnamed.ViewerControl;

/**
 * The full image viewer: the pictures of the source in the SourceID extra in a web view, with the
 * load progress in the title bar, controls (go home, reload, close) that a touch brings up, and a
 * retry view when loading fails.
 */
public class ImageViewerActivity extends Activity {
    public ViewerControl viewerControl;
    public WebView webView;
    public View controls;
    public View retryView;
    public TextView retryText;
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_PROGRESS has to be requested before setContentView for the title bar to show
        // load progress.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        MyApplication.instance.addActivity(this);
        setContentView(R.layout.imageviewer);
        source = getIntent().getStringExtra("SourceID");
        webView = (WebView) findViewById(R.id.imageviewer_web);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new ImageViewerWebClient(this));
        webView.setWebChromeClient(new ImageViewerChromeClient(this));
        webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        controls = findViewById(R.id.imageviewer_controls);
        retryView = findViewById(R.id.imageviewer_retry);
        retryText = (TextView) findViewById(R.id.imageviewer_retry_text);
        findViewById(R.id.imageviewer_retry_button).setOnClickListener(new ImageViewerRetryListener(this));
        findViewById(R.id.imageviewer_close).setOnClickListener(new ImageViewerCloseListener(this));
        ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
        // Only actionType is set on each item, 100 then 105, and every other field keeps its
        // default.
        for (int type : new int[] {100, 105}) {
            ActionItem action = new ActionItem();
            action.actionType = type;
            actions.add(action);
        }
        GridView list = (GridView) findViewById(R.id.imageviewer_list);
        list.setAdapter(new ImageListAdapter(this, this, actions));
        list.setOnTouchListener(new ImageViewerTouchListener(this));
        viewerControl = new ViewerControl(this);
        viewerControl.handleTouch();
        // Started last, once the web view, its clients and the controls exist. The source is null
        // if the intent lacks the extra.
        new ImageViewerLoadTask(this, source).execute();
    }

    public static String getSource(ImageViewerActivity activity) {
        return activity.source;
    }
}
