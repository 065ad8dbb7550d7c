package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.HtmlModeActivity;
import cn.ralrotra.client91940.R;

/**
 * Builds a web-mode page on the UI thread: the WebView under the ad overlay, the hidden toolbar
 * (back, forward, stop, menu) and the two floating buttons (home: back or exit; close: show the
 * toolbar), then loads the start page.
 */
final class HtmlModeHolder implements Runnable {
    final HtmlLoaderThread owner;

    HtmlModeHolder(HtmlLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final HtmlModeActivity activity = owner.activity;
        activity.url = activity.webInfo.url;
        activity.title = activity.webInfo.title;
        activity.subtitle = activity.webInfo.subtitle;
        if (!HtmlModeActivity.isLoaded(activity))
            HtmlModeActivity.getRootLayout(activity).setVisibility(View.GONE);

        RelativeLayout page = new RelativeLayout(activity);
        activity.webView = new WebView(activity);
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.setWebViewClient(new WebViewClient());
        activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
        activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        page.addView(activity.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        LinearLayout toolbar = HtmlModeActivity.setToolbar(activity, new LinearLayout(activity));
        toolbar.setBackgroundColor(0xcc333333);
        toolbar.setVisibility(View.GONE);
        final WebView web = activity.webView;
        HtmlModeActivity.setBackButton(activity, button(toolbar, R.drawable.content_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (web.canGoBack())
                    web.goBack();
            }
        });
        HtmlModeActivity.setForwardButton(activity, button(toolbar, R.drawable.btn_forward_unpress)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (web.canGoForward())
                    web.goForward();
            }
        });
        HtmlModeActivity.setStopButton(activity, button(toolbar, R.drawable.error)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                web.stopLoading();
            }
        });
        HtmlModeActivity.setMenuButton(activity, button(toolbar, R.drawable.menu_button)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HtmlModeActivity.getToolbar(activity).setVisibility(View.GONE);
                HtmlModeActivity.getHomeButton(activity).setVisibility(View.VISIBLE);
                HtmlModeActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout.LayoutParams bar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        page.addView(toolbar, bar);

        int size = DisplayUtil.dipToPx(activity, 40);
        ImageView home = HtmlModeActivity.setHomeButton(activity, new ImageView(activity));
        home.setId(View.generateViewId());
        home.setImageResource(R.drawable.content_back);
        home.setOnTouchListener(new HtmlModeTouchListener(this));
        RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams(size, size);
        homeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        homeParams.topMargin = HtmlModeActivity.getContentHeight(activity) / 2;
        page.addView(home, homeParams);
        ImageView close = HtmlModeActivity.setCloseButton(activity, new ImageView(activity));
        close.setImageResource(R.drawable.content_menu);
        close.setOnTouchListener(new HtmlTouchListener(this));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
        closeParams.addRule(RelativeLayout.LEFT_OF, home.getId());
        closeParams.topMargin = homeParams.topMargin;
        page.addView(close, closeParams);

        ((ViewGroup) HtmlModeActivity.getRootLayout(activity).getParent()).addView(page, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.webView.loadUrl(activity.url);
    }

    private static ImageView button(LinearLayout toolbar, int image) {
        ImageView button = new ImageView(toolbar.getContext());
        button.setImageResource(image);
        toolbar.addView(button, new LinearLayout.LayoutParams(0, DisplayUtil.dipToPx(toolbar.getContext(), 44), 1));
        return button;
    }
}
