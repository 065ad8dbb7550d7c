/*
 * Adds nothing to PersonDetailPageView: a post page is built exactly as its parent's constructor
 * builds it.
 */
package cn.ralrotra.client91940.view;

import android.content.Context;

/**
 * A post (microblog) page: shown as a person page is, its title in the header and its body
 * (detail.html) in a WebView.
 */
public class WeiboDetailPageView extends PersonDetailPageView {

    public WeiboDetailPageView(Context context) {
        super(context);
    }
}
