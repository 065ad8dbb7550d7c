/*
 * Shows the conversation list as a vertical layout holding one ListView with a load-more footer.
 * init registers the activity-result callback, forwards scroll positions to ListEndScrollListener
 * and starts the first load on a new thread. The loaded page is stored with setLastResult, and
 * notifyLoaded then copies its paging numbers, clears the loading flag and posts the row update to
 * the main-thread handler. setCurrentPage and prepareNextPage steer which page the next load asks
 * for, and helper classes reach all state through the static accessors.
 */
package cn.ralrotra.client91940.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.LastDialogDismissListener;
import unnamed.LastListActivityResultListener;
import unnamed.LastLoadRunnable;
import unnamed.LastMessage;
import unnamed.LastMessageAdapter;
import unnamed.LastMessageResult;
import unnamed.LastUpdateRunnable;
import unnamed.ListEndScrollListener;
import unnamed.ListPageInfo;
import unnamed.ScrollListener;

/**
 * The user's conversations, twenty a page with a footer while the next loads: each row shows the
 * contact, the unread count and the last message, and opens the chat.
 */
public class WeShopMessageLastListView extends LinearLayout {
    private BaseActivity activity;
    /**
     * Main looper, so runnables posted from the loading thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final View footerView;
    private final List<LastMessage> messages = new ArrayList<LastMessage>();
    private LastMessageAdapter messageAdapter;
    private LastMessageResult lastResult;
    private ListPageInfo pageInfo;
    /** The page to load, and the last page shown; the next page follows the shown one. */
    private int currentPage = 1;
    private int shownPage;
    private int pageCount;
    /**
     * volatile because notifyLoaded writes it on the loading thread while the scroll path reads it
     * on the UI thread.
     */
    private volatile boolean loading;
    /**
     * inputDateFormat parses the full server timestamps and outputDateFormat renders them without
     * year and seconds; Locale.US keeps digits fixed on any device.
     */
    private final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);

    public WeShopMessageLastListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        footerView = inflate(context, R.layout.load_more_footer, null);
        // The spinner is switched on once here, so showing or hiding the footer alone toggles the
        // loading indicator.
        footerView.findViewById(R.id.load_more_progress).setVisibility(VISIBLE);
        footerView.setVisibility(GONE);
        // false makes the footer unselectable, so taps on it are not treated as item clicks.
        listView.addFooterView(footerView, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the first page; the list's end loads the next, and a closed chat reloads it. */
    public void init(BaseActivity activity) {
        this.activity = activity;
        activity.setActivityResultCallback(new LastListActivityResultListener(this));
        final ScrollListener scrollListener = new ListEndScrollListener(this);
        // Only onScroll matters; the anonymous listener adapts the platform callback to
        // ScrollListener, passing the first, visible and total counts on unchanged.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrollListener.onScroll(first, visible, total);
            }
        });
        new Thread(getLoadRunnable(this)).start();
    }

    /** Called on the loading thread with a good page: takes its paging and shows it on the UI thread. */
    public static void notifyLoaded(WeShopMessageLastListView view) {
        // Reads lastResult, so setLastResult must come before this call.
        view.pageInfo = view.lastResult.pageInfo;
        view.pageCount = view.pageInfo.pageCount;
        view.currentPage = view.pageInfo.currentPage;
        // shownPage follows the server's page, so prepareNextPage then gives the next one: with
        // page 3 shown, page 4 is asked for.
        view.shownPage = view.currentPage;
        // Cleared here on the loading thread, before the UI update is even posted.
        view.loading = false;
        view.handler.post(new LastUpdateRunnable(view));
    }

    public static void showMessage(WeShopMessageLastListView view, BaseActivity activity, String message) {
        // The footer is hidden before the dialog so the spinner does not stay on screen behind the
        // error.
        view.footerView.setVisibility(GONE);
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new LastDialogDismissListener(view)).show();
    }

    public static BaseActivity getHostActivity(WeShopMessageLastListView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopMessageLastListView view) {
        return view.handler;
    }

    public static ListView getListView(WeShopMessageLastListView view) {
        return view.listView;
    }

    public static View getFooterView(WeShopMessageLastListView view) {
        return view.footerView;
    }

    public static List<LastMessage> getMessages(WeShopMessageLastListView view) {
        return view.messages;
    }

    public static LastMessageAdapter getMessageAdapter(WeShopMessageLastListView view) {
        return view.messageAdapter;
    }

    public static void setMessageAdapter(WeShopMessageLastListView view, LastMessageAdapter adapter) {
        view.messageAdapter = adapter;
    }

    public static LastMessageResult getLastResult(WeShopMessageLastListView view) {
        return view.lastResult;
    }

    public static void setLastResult(WeShopMessageLastListView view, LastMessageResult result) {
        view.lastResult = result;
    }

    public static ListPageInfo getPageInfo(WeShopMessageLastListView view) {
        return view.pageInfo;
    }

    public static int getCurrentPage(WeShopMessageLastListView view) {
        return view.currentPage;
    }

    /** The page to load; setting page 1 starts over. */
    public static void setCurrentPage(WeShopMessageLastListView view, int page) {
        view.currentPage = page;
        // Setting shownPage one lower makes prepareNextPage return this same page:
        // setCurrentPage(1) leaves shownPage at 0, so the next load asks for page 1 again.
        view.shownPage = page - 1;
    }

    public static int getPageCount(WeShopMessageLastListView view) {
        return view.pageCount;
    }

    /** Makes the page after the shown one the one to load, so a failed page is asked for again. */
    public static void prepareNextPage(WeShopMessageLastListView view) {
        view.currentPage = view.shownPage + 1;
    }

    public static boolean isLoading(WeShopMessageLastListView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMessageLastListView view, boolean loading) {
        view.loading = loading;
    }

    public static LastLoadRunnable getLoadRunnable(WeShopMessageLastListView view) {
        return new LastLoadRunnable(view);
    }

    public static SimpleDateFormat getInputDateFormat(WeShopMessageLastListView view) {
        return view.inputDateFormat;
    }

    public static SimpleDateFormat getOutputDateFormat(WeShopMessageLastListView view) {
        return view.outputDateFormat;
    }
}
