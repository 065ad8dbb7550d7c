package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stands in for Cordova 3.x's CordovaWebView: a WebView that keeps its pages and holds the
 * plugin registry.
 */
public class CordovaWebView extends WebView {
    public PluginManager pluginManager = new PluginManager();

    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
