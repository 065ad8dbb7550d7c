/*
 * Passes WebView load progress on to the activity's title-bar progress indicator.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client91940.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
  private ImageViewerActivity activity;

  public ImageViewerChromeClient(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    // WebView reports 0–100 and Activity.setProgress takes 0–10000, so 45 becomes 4500.
    this.activity.setProgress(paramInt * 100);
  }
}
