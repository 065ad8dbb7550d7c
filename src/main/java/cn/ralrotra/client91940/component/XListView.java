/*
 * A ListView with a load more footer. setHasMore shows or hides the footer, startLoadMore marks a
 * load and asks the listener for the next page, and stopLoadMore ends the load and sets the footer
 * state again; RefreshClickListener starts a load from a footer tap.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.widget.ListView;

import unnamed.LoadMoreFooter;
import unnamed.RefreshClickListener;

/**
 * A list with a "load more" footer: a tap on the footer asks the host for the next page, and the
 * footer shows progress until the host says the page is in.
 */
public class XListView extends ListView {
    /** Footer states as LoadMoreFooter shows them. */
    private static final int STATE_LOADING = 2, STATE_NORMAL = 3;

    /** Told when the footer asks for the next page. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public final LoadMoreFooter footer;
    private LoadMoreListener listener;
    /**
     * Set while a request is out; further load requests are ignored until stopLoadMore clears it.
     */
    private boolean loading;
    /**
     * Starts false, so nothing loads until setHasMore(true) has been called.
     */
    private boolean hasMore;

    public XListView(Context context) {
        super(context);
        footer = new LoadMoreFooter(this, context);
        footer.setOnClickListener(new RefreshClickListener(this));
        // The footer is added as not selectable, so it does not act as a list item.
        addFooterView(footer, null, false);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /** Shows the footer while more pages remain, and collapses it after the last. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        footer.setState(hasMore ? STATE_NORMAL : 0);
        if (hasMore)
            footer.show();
        else
            footer.hide();
    }

    public void startLoadMore() {
        // Ignored during a load, after the last page, or with no listener.
        if (loading || !hasMore || listener == null)
            return;
        // The flag is set before the listener runs, so a second call from inside the listener
        // returns at once.
        loading = true;
        footer.setState(STATE_LOADING);
        listener.onLoadMore();
    }

    /** Ends a load; hasMore tells whether further pages remain. */
    public void stopLoadMore(boolean hasMore) {
        loading = false;
        // loading is cleared before the footer state changes so the next tap can start a load.
        setHasMore(hasMore);
    }
}
