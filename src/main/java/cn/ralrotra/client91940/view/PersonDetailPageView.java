/*
 * Shows a person page by setting the header title and rendering the page's detail HTML in a
 * WebView.
 */
package cn.ralrotra.client91940.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.BaseActivity;
import unnamed.ActionItem;
import unnamed.HtmlPageResult;
import unnamed.UrlHelper;

/**
 * A person (account) page: the name as title in the header and the profile (detail.html) in a WebView.
 */
public class PersonDetailPageView extends LinearLayout {
    public WebView webView;

    public PersonDetailPageView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem item, HtmlPageResult page) {
        activity.setHeaderTitle(page.title, null);
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Relative links and resources in the HTML resolve against the base URL built for "/".
        webView.loadDataWithBaseURL(UrlHelper.getBaseUrl(activity, "/"), page.detail.html, "text/html", "utf-8", null);
    }
}
