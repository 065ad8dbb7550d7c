/*
 * Builds a full-screen chat view: a vertical column of the message list over the send bar, with
 * the goods preview panel stacked above both in one frame and hidden at first. init wires the host
 * activity's close and finish callbacks, the list's scroll listener and the send listener, then
 * starts a background thread with the load runnable. The loaded page is stored with
 * setHistoryResult, and notifyLoaded then posts the screen update to the main-thread handler.
 * Helper classes reach every field through the static accessors. Paging is tracked in currentPage,
 * shownPage and pageCount, and the volatile loading flag is shared between the loading thread and
 * the UI thread.
 */
package cn.ralrotra.client91940.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.DialogDismissListener;
import unnamed.DisplayUtil;
import unnamed.HistoryLoadRunnable;
import unnamed.HistoryUpdateRunnable;
import unnamed.ImageMessage;
import unnamed.MessageAdapter;
import unnamed.MessageHistoryClickListener;
import unnamed.MessageHistoryCloseListener;
import unnamed.MessageHistoryFinishListener;
import unnamed.MessageHistoryLoader;
import unnamed.MessageHistoryResult;
import unnamed.MessageItem;
import unnamed.MessageScrollListener;

/**
 * A chat with one contact: the history ten messages a page (older pages load at the top), the
 * preview panel of a message's goods that slides down over it, and the send bar. Closing it
 * returns 60235.
 */
public class WeShopMessageHistroyListView extends FrameLayout {
    public MessageAdapter messageAdapter;
    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Bound to the main looper, so runnables posted from the loading thread run on the UI thread,
     * where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final MySendMessage messageInput;
    private final LinearLayout previewPanel;
    private final ImageView previewImage;
    private final TextView previewTitle;
    private final TextView previewDetail;
    private final ImageView previewArrow;
    private final TextView previewCloseButton;
    private final ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
    /**
     * Goods images from every loaded page; notifyLoaded only ever appends, so the list grows with
     * each page that arrives.
     */
    private final List<ImageMessage> imageMessages = new ArrayList<ImageMessage>();
    /**
     * Parses and formats message times in a 24-hour layout; Locale.US keeps digits and separators
     * fixed whatever the device locale is.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * The page result last stored through setHistoryResult; notifyLoaded dereferences it, so it
     * must be set before that call.
     */
    private MessageHistoryResult historyResult;
    /** The page to load, and the last page shown; the next page follows the shown one. */
    private int currentPage = 1;
    /**
     * Stays 0 until setCurrentPage is called, so a prepareNextPage call before any page is shown
     * yields page 1.
     */
    private int shownPage;
    private int pageCount;
    /**
     * volatile because the loading thread can write it while the scroll listener on the UI thread
     * reads it.
     */
    private volatile boolean loading;
    private String compareTime;
    /** The newest message's time, which a sent message is compared with. */
    private String lastMessageTime;

    public WeShopMessageHistroyListView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setDivider(null);
        // Height 0 with weight 1 lets the list take all the height the send bar leaves.
        content.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        messageInput = new MySendMessage(context);
        content.addView(messageInput, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added first, so the preview panel added later draws on top of this column.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        previewPanel = new LinearLayout(context);
        previewPanel.setOrientation(LinearLayout.VERTICAL);
        previewPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        previewPanel.setBackgroundColor(Color.WHITE);
        // 10 dp converted to pixels for the screen density, reused as the panel's padding and the
        // close label's padding.
        int padding = DisplayUtil.dipToPx(context, 10);
        previewPanel.setPadding(padding, padding, padding, padding);
        previewImage = new ImageView(context);
        previewPanel.addView(previewImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        previewTitle = new TextView(context);
        previewTitle.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        previewPanel.addView(previewTitle);
        previewDetail = new TextView(context);
        previewDetail.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
        previewPanel.addView(previewDetail);
        LinearLayout closeRow = new LinearLayout(context);
        closeRow.setGravity(Gravity.CENTER_VERTICAL);
        previewArrow = new ImageView(context);
        previewArrow.setImageResource(android.R.drawable.arrow_down_float);
        closeRow.addView(previewArrow);
        previewCloseButton = new TextView(context);
        previewCloseButton.setText(R.string.message_preview_close);
        previewCloseButton.setPadding(padding, padding, padding, padding);
        closeRow.addView(previewCloseButton);
        previewPanel.addView(closeRow);
        // The click listener sits on the whole panel, so a tap anywhere on it, close row included,
        // reaches MessageHistoryClickListener.
        previewPanel.setOnClickListener(new MessageHistoryClickListener(this));
        // GONE rather than INVISIBLE, so the hidden panel takes no room in the frame.
        previewPanel.setVisibility(GONE);
        // Gravity.TOP pins the wrap-content panel to the frame's top edge, over the top of the
        // list.
        addView(previewPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Starts the chat the action names (its actionParam, e.g. toUID=2) with its newest page. */
    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        actionItem = item;
        // Both callbacks are registered before the load thread starts, so closing or finishing the
        // activity is handled even while the first page is loading.
        activity.setCloseCallback(new MessageHistoryCloseListener(this));
        activity.setFinishCallback(new MessageHistoryFinishListener(this));
        listView.setOnScrollListener(new MessageScrollListener(this));
        messageInput.setSendListener(new MessageHistoryLoader(this));
        // A new thread runs each load; currentPage is still 1 here.
        new Thread(getLoadRunnable(this)).start();
    }

    /** Called on the loading thread with a good page: takes its goods and shows it on the UI thread. */
    public static void notifyLoaded(WeShopMessageHistroyListView view) {
        // Runs on the worker thread and reads historyResult, so setHistoryResult must come first;
        // the images are appended before the UI update is posted.
        view.imageMessages.addAll(view.historyResult.images);
        // Everything that touches views is left to HistoryUpdateRunnable on the main thread.
        view.handler.post(new HistoryUpdateRunnable(view));
    }

    public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
        // The dialog uses the activity passed in, and its OK button gets a listener bound to this
        // view.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.dialog_ok, new DialogDismissListener(view)).show();
    }

    public static BaseActivity getHostActivity(WeShopMessageHistroyListView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopMessageHistroyListView view) {
        return view.handler;
    }

    public static ActionItem getActionItem(WeShopMessageHistroyListView view) {
        return view.actionItem;
    }

    public static ListView getListView(WeShopMessageHistroyListView view) {
        return view.listView;
    }

    public static ArrayList<MessageItem> getMessages(WeShopMessageHistroyListView view) {
        return view.messages;
    }

    public static MessageHistoryResult getHistoryResult(WeShopMessageHistroyListView view) {
        return view.historyResult;
    }

    public static void setHistoryResult(WeShopMessageHistroyListView view, MessageHistoryResult result) {
        view.historyResult = result;
    }

    public static int getCurrentPage(WeShopMessageHistroyListView view) {
        return view.currentPage;
    }

    /** The page now shown, as the server told it. */
    public static void setCurrentPage(WeShopMessageHistroyListView view, int page) {
        // Both fields take the server's page, so prepareNextPage then asks for the one after it:
        // with page 2 shown the next load asks for 3.
        view.currentPage = page;
        view.shownPage = page;
    }

    public static int getPageCount(WeShopMessageHistroyListView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopMessageHistroyListView view, int count) {
        view.pageCount = count;
    }

    /** Makes the page after the shown one the one to load, so a failed page is asked for again. */
    public static void prepareNextPage(WeShopMessageHistroyListView view) {
        view.currentPage = view.shownPage + 1;
    }

    public static boolean isLoading(WeShopMessageHistroyListView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
        view.loading = loading;
    }

    /**
     * Same as setLoading(view, true).
     */
    public static void markLoading(WeShopMessageHistroyListView view) {
        view.loading = true;
    }

    public static Runnable getLoadRunnable(WeShopMessageHistroyListView view) {
        // Returns a new runnable on every call, so each load gets its own instance.
        return new HistoryLoadRunnable(view);
    }

    public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
        return view.dateFormat;
    }

    public static String getCompareTime(WeShopMessageHistroyListView view) {
        return view.compareTime;
    }

    public static void setCompareTime(WeShopMessageHistroyListView view, String time) {
        view.compareTime = time;
    }

    public static String getLastMessageTime(WeShopMessageHistroyListView view) {
        return view.lastMessageTime;
    }

    public static void setLastMessageTime(WeShopMessageHistroyListView view, String time) {
        view.lastMessageTime = time;
    }

    public static List<ImageMessage> getImageMessages(WeShopMessageHistroyListView view) {
        return view.imageMessages;
    }

    public static LinearLayout getPreviewPanel(WeShopMessageHistroyListView view) {
        return view.previewPanel;
    }

    public static ImageView getPreviewImage(WeShopMessageHistroyListView view) {
        return view.previewImage;
    }

    public static TextView getPreviewTitle(WeShopMessageHistroyListView view) {
        return view.previewTitle;
    }

    public static TextView getPreviewDetail(WeShopMessageHistroyListView view) {
        return view.previewDetail;
    }

    public static ImageView getPreviewArrow(WeShopMessageHistroyListView view) {
        return view.previewArrow;
    }

    public static TextView getPreviewCloseButton(WeShopMessageHistroyListView view) {
        return view.previewCloseButton;
    }

    public static MySendMessage getMessageInput(WeShopMessageHistroyListView view) {
        return view.messageInput;
    }
}
