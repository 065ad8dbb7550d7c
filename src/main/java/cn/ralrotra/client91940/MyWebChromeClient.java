/*
 * Bridges the web view's file chooser, which answers with an array of Uris, onto an
 * openFileChooser chain that answers with one Uri. Alert, confirm, progress and title callbacks
 * are forwarded to the wrapped client. The one- and two-argument overloads fill in an empty accept
 * type and an empty capture, and all of them end in the three-argument form. By default that form
 * answers null, so the page's request is ended rather than left open. onShowFileChooser wraps the
 * array callback and picks an overload from the first accept type.
 */
package cn.ralrotra.client91940;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's chrome client: passes page callbacks to a delegate and turns a page's file input
 * (onShowFileChooser) into openFileChooser, which its subclasses answer.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient delegate;

    public MyWebChromeClient(WebChromeClient delegate) {
        // A null delegate is replaced by a plain WebChromeClient, so the forwarding methods never
        // need a null check.
        this.delegate = delegate != null ? delegate : new WebChromeClient();
    }

    /** A file input that accepts any file. */
    public void openFileChooser(ValueCallback uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, "");
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        // Answering null ends the request with no file. A subclass that overrides this must answer
        // uploadMsg itself.
        uploadMsg.onReceiveValue(null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Adapts one Uri to the array form. Null stays null and means no file; a Uri becomes a
        // one-element array.
        ValueCallback<Uri> single = new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
            }
        };
        String[] types = params != null ? params.getAcceptTypes() : null;
        String accept = types != null && types.length > 0 && types[0] != null ? types[0] : "";
        if (accept.length() == 0 || accept.equals("*/*"))
            openFileChooser(single);
        else
            openFileChooser(single, accept, "");
        // Always true, because every path above reaches an openFileChooser that answers the
        // wrapped callback.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return delegate.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return delegate.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        delegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        delegate.onReceivedTitle(view, title);
    }
}
