package org.apache.cordova;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Stands in for Apache Cordova 3.x's CordovaActivity (DroidGap), the host behind PhoneGap; no
 * Cordova Android framework with this API is served on Maven Central. It keeps the calls PhoneGap
 * makes: a vertical root layout, init() adding the web view (with its plugin registry) and
 * loadUrl() showing a page in it. No JavaScript bridge runs plugins.
 */
public class CordovaActivity extends Activity {
    protected LinearLayout root;
    public CordovaWebView appView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
    }

    /** Adds the web view below what the root already shows; a second call does nothing. */
    public void init() {
        if (appView != null)
            return;
        appView = new CordovaWebView(this);
        root.addView(appView, new LinearLayout.LayoutParams(-1, -1, 1));
        if (root.getParent() == null)
            setContentView(root);
    }

    public void loadUrl(String url) {
        init();
        appView.loadUrl(url);
    }
}
