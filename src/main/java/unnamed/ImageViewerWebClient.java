/*
 * WebView client for the image viewer that reports load errors in a long toast.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client91940.ImageViewerActivity;
import cn.ralrotra.client91940.R;

public final class ImageViewerWebClient extends WebViewClient
{
  private ImageViewerActivity activity;

  public ImageViewerWebClient(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onReceivedError(WebView paramWebView, int errorCode, String description, String failingUrl)
  {
    // The toast is the text string, a colon and the WebView's error description. Loading is not
    // stopped or retried here.
    Toast.makeText(this.activity, this.activity.getString(R.string.text) + ": " + description, Toast.LENGTH_LONG).show();
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // Only the default behaviour runs when a page finishes.
    super.onPageFinished(paramWebView, paramString);
  }
}
