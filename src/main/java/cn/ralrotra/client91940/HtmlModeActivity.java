/*
 * Shows a web page described by the WebModeInfo and AdInfo extras. onCreate applies window and
 * orientation options from WebModeInfo before setContentView, resets the shared readyLatch, then
 * starts an HtmlLoaderThread with this activity off the main thread. Outside code reaches private
 * state through the static get and set methods, each taking the activity first. Back walks the
 * WebView history and exits the app at its start. onActivityResult handles results for request
 * codes 60234 and 1.
 */
package cn.ralrotra.client91940;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdInfo;
import unnamed.AdLoader;
import unnamed.ApiClient;
import unnamed.HtmlFadeOutTask;
import unnamed.HtmlLoaderThread;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity{
	
	/**
	 * Public and not assigned in this class. onKeyDown and onActivityResult dereference it, so it
	 * must be set before a back press or an activity result can arrive.
	 */
	public WebView webView;
	public WebModeInfo webInfo;
	public String url;
	public AdInfo adInfo;
	public String title;
	/**
	 * Empty until set. onResume shows the title as the app name, a hyphen and this value, parsed
	 * as HTML.
	 */
	public String subtitle = "";
	
	/**
	 * Built while the activity is constructed on the main thread, so Runnables posted to it run on
	 * the UI thread.
	 */
	public Handler handler = new Handler();
	
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView stopButton;
	private ImageView homeButton;
	private ImageView closeButton;
	private LinearLayout toolbar;
	private LinearLayout rootLayout;
	private int screenIndex;
	
	/**
	 * Screen height minus 70 pixels, set in onCreate: an 800-pixel-high display gives 730.
	 */
	private int contentHeight;
	
	private ImageView menuButton;

	public Stack history = new Stack();
	
	/**
	 * Pending file-chooser callback. The request-code-1 branch of onActivityResult passes it the
	 * picked Uri or null once, then clears it.
	 */
	private ValueCallback uploadCallback;
	
	private AdLoader loader;
	

	private boolean loadingFlag = false;
	private boolean errorFlag = false;
	
	private boolean loaded = false;
	
	/**
	 * Built with this activity at construction and handed out through getLoadTask.
	 */
	private Runnable loadTask = new HtmlFadeOutTask(this);
	
	/**
	 * Latch with a count of 1, counted down once the ad is ready or skipped. Each launch gets a new
	 * one in onCreate.
	 */
	private static CountDownLatch readyLatch = new CountDownLatch(1);

	public static int setScreenIndex(HtmlModeActivity activity, int screenIndex) {
		activity.screenIndex = screenIndex;
		return screenIndex;
	}

	public static ValueCallback setUploadCallback(HtmlModeActivity activity, ValueCallback uploadCallback) {
		activity.uploadCallback = uploadCallback;
		return uploadCallback;
	}

	public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
		activity.backButton = backButton;
		return backButton;
	}

	public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout toolbar) {
		activity.toolbar = toolbar;
		return toolbar;
	}

	public static AdLoader setLoader(HtmlModeActivity activity, AdLoader loader) {
		activity.loader = loader;
		return loader;
	}

	public static Runnable getLoadTask(HtmlModeActivity activity) {
		return activity.loadTask;
	}

	public static CountDownLatch getReadyLatch() {
		return readyLatch;
	}

	public static boolean setLoadingFlag(HtmlModeActivity activity, boolean loadingFlag) {
		activity.loadingFlag = loadingFlag;
		return loadingFlag;
	}

	public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
		activity.forwardButton = forwardButton;
		return forwardButton;
	}

	public static LinearLayout getRootLayout(HtmlModeActivity activity) {
		return activity.rootLayout;
	}

	public static boolean setErrorFlag(HtmlModeActivity activity, boolean errorFlag) {
		activity.errorFlag = errorFlag;
		return errorFlag;
	}

	public static ImageView setMenuButton(HtmlModeActivity activity, ImageView menuButton) {
		activity.menuButton = menuButton;
		return menuButton;
	}

	public static AdLoader getLoader(HtmlModeActivity activity) {
		return activity.loader;
	}

	// Always marks the page as loaded, whatever value is passed
	public static boolean setLoaded(HtmlModeActivity activity, boolean loaded) {
		activity.loaded = true;
		return true;
	}

	public static ImageView setStopButton(HtmlModeActivity activity, ImageView stopButton) {
		activity.stopButton = stopButton;
		return stopButton;
	}

	public static boolean isLoaded(HtmlModeActivity activity) {
		return activity.loaded;
	}

	public static ImageView getCloseButton(HtmlModeActivity activity) {
		return activity.closeButton;
	}

	public static ImageView setHomeButton(HtmlModeActivity activity, ImageView homeButton) {
		activity.homeButton = homeButton;
		return homeButton;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static ImageView setCloseButton(HtmlModeActivity activity, ImageView closeButton) {
		activity.closeButton = closeButton;
		return closeButton;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static ImageView getStopButton(HtmlModeActivity activity) {
		return activity.stopButton;
	}

	public static ImageView getHomeButton(HtmlModeActivity activity) {
		return activity.homeButton;
	}

	public static int getScreenIndex(HtmlModeActivity activity) {
		return activity.screenIndex;
	}

	public static ImageView getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static boolean isLoadingFlag(HtmlModeActivity activity) {
		return activity.loadingFlag;
	}

	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}

	public static boolean isErrorFlag(HtmlModeActivity activity) {
		return activity.errorFlag;
	}

	public static LinearLayout getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		
		if(this.getString(R.string.BULID_VERSION).equals("2")){
			ApiClient.init(this);
		}
		
		Intent intent = getIntent();
		// Both extras are read as Serializable. webInfo is dereferenced just below, so an intent
		// without WebModeInfo throws.
		this.webInfo = (WebModeInfo)intent.getSerializableExtra("WebModeInfo");
		this.adInfo = (AdInfo)intent.getSerializableExtra("advInfo");
		
		this.contentHeight = this.getResources().getDisplayMetrics().heightPixels - 70;
		
		// Window features and flags must be requested before setContentView, so they are applied
		// here, ahead of the layout. FLAG_FORCE_NOT_FULLSCREEN keeps the status bar in the
		// windowed case.
		if(webInfo.fullScreen){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}else{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			setTitle(R.string.loading);
		}
		
		// Landscape wins when both orientation flags are set; with neither flag set, the
		// orientation is left to the system.
		if(webInfo.landscape){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else if(webInfo.portrait){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		setContentView(R.layout.html);
	    this.rootLayout = (LinearLayout) this.findViewById(R.id.root);
	    // A fresh latch replaces the static one before the loader thread starts. The thread and
	    // getReadyLatch() then see this launch's latch, not one an earlier launch already counted
	    // down.
	    readyLatch = new CountDownLatch(1);
		new Thread(new HtmlLoaderThread(this)).start();
	}

	
	
	
	protected void onPause() {
		super.onPause();
		// Stops the session started in onResume, choosing the library by BULID_VERSION.
		if(this.getString(R.string.BULID_VERSION).equals("1")){
			NdAnalytics.onStopSession(this);
		}else if(this.getString(R.string.BULID_VERSION).equals("2")){
			ApiClient.stopSession(this);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation ==
            Configuration.ORIENTATION_LANDSCAPE) {
                //land do nothing is ok
        } else if (this.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
         }
	}
	
	protected void onResume() {
		super.onResume();
		
		try{
			if(this.getString(R.string.BULID_VERSION).equals("1")){
				NdAnalytics.onStartSession(this);
			}else if(this.getString(R.string.BULID_VERSION).equals("2")){
				ApiClient.startSession(this);
			}

			// The title goes to the parent activity. When there is none, getParent() is null, and
			// the resulting exception, like any other in this block, is swallowed by the empty
			// catch.
			if(!webInfo.fullScreen){
				this.getParent().setTitle(Html.fromHtml(this.getString(R.string.app_name) + "-" + subtitle));
			}else{
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		catch(Exception ex)
		{
			
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)    
	 {    	
		boolean returnValue = false;
	    // Back steps through the WebView history. At the start of the history it calls exitApp and
	    // returns false; every other key goes to the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {    
            if (webView.canGoBack()){
                webView.goBack();  
                returnValue = true;
            }else{
				MyApplication.instance.exitApp();
            }
	    }else{
	    	returnValue = super.onKeyDown(keyCode, event);
	    }
	    return returnValue;
	 }
	
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
	    super.onActivityResult(requestCode, resultCode, intent);
	    
	    // Request code 60234 maps result codes to actions. 1 closes; 2 reloads the page; 6 closes
	    // with result 2 for the caller. 7 returns to main by clearing activities above it, and
	    // SINGLE_TOP keeps the existing instance. 8 clears the same way without SINGLE_TOP and
	    // passes RELOAD=true. Other result codes do nothing.
	    switch(requestCode)
	    {
		    case 60234:
		    	switch(resultCode)
		        {
			        case 1:
			            this.finish();
			        break;
			        case 2:
			        	webView.reload();
			        break;
			        case 6:
			        	setResult(2);
			        	this.finish();
			        break;
			        case 7:
			            Intent mi= new Intent(this, main.class);
			            mi.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			            mi.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			            startActivity(mi);
			        break;
			        case 8:
			        	Intent reloadIntent = new Intent(this, main.class);
			        	reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        	reloadIntent.putExtra("RELOAD", true);
			            startActivity(reloadIntent);
			        break;
		        }
		  break;
		  case 1:
              if (null == uploadCallback) 
                   return;  

              // A null intent or any result other than RESULT_OK delivers null, which still
              // answers the pending chooser request. Clearing the callback afterwards means it is
              // answered only once.
              Uri result = intent == null || resultCode != RESULT_OK ? null :intent.getData();  

              uploadCallback.onReceiveValue(result);  
              uploadCallback = null;  
              break;  
          default: 
               break;
        }
	
	}

}
