/*
 * Shows a paged list inside an XListView and keeps its rows in sync with the server. bindData must
 * be called once with the first page: it stores the activity, the action and the paging state,
 * then installs the adapter, the tap handler and the load-more handler. Each load-more request
 * starts a worker thread that calls loadPage(currentPage + 1). The fetched page is posted back to
 * the main thread, where it is appended to items, the paging state is updated, and the footer is
 * told whether more pages remain.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.XListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.ProductListLauncher;

/**
 * The favourites list: one row per item (picture, title, text), a tap opens the item's first
 * action, and the footer loads the next page.
 */
public class CListView extends LinearLayout {
    /**
     * Created in the constructor and fills this layout; an adapter and listeners are attached only
     * in bindData.
     */
    public XListView list;
    /**
     * Stays null until bindData; every row uses it, and the adapter is attached only after it is
     * set.
     */
    private BaseActivity activity;
    private ActionItem actionItem;
    private final ArrayList<ListItem> items = new ArrayList<ListItem>();
    /**
     * Together with pageCount this decides the footer: more pages exist while currentPage <
     * pageCount, for example page 2 of 5.
     */
    private int currentPage;
    private int pageCount;
    /**
     * Bound to the main looper so that a worker thread's result changes items and views only on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View row, ViewGroup parent) {
            if (row == null)
                row = View.inflate(activity, R.layout.module_list_row, null);
            ListItem item = items.get(position);
            // Pictures are square and one fifth of the screen wide. For example, a 1080 px wide
            // screen gives 216 x 216, used both in the image URL and for decoding.
            int size = activity.screenWidth / 5;
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, size, size),
                    (ImageView) row.findViewById(R.id.module_row_image), activity.defaultImage, size, size, null, 0);
            ((TextView) row.findViewById(R.id.module_title)).setText(item.title);
            ((TextView) row.findViewById(R.id.module_row_tag)).setText(item.text);
            return row;
        }
    };

    public CListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        list = new XListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void bindData(BaseActivity activity, ActionItem item, ListResult result) {
        this.activity = activity;
        actionItem = item;
        items.addAll(result.items);
        currentPage = result.currentPage;
        pageCount = result.pageCount;
        list.setAdapter(adapter);
        list.setHasMore(currentPage < pageCount);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row's first nested action is opened, and a row with no nested actions
                // ignores the tap.
                ListItem row = items.get(position);
                if (row.items.size() > 0)
                    ProductListLauncher.launch(CListView.this.activity, row.items.get(0), null);
            }
        });
        list.setLoadMoreListener(new XListView.LoadMoreListener() {
            public void onLoadMore() {
                // The network request must not run on the UI thread. currentPage is read when the
                // thread runs, not when the footer fires.
                new Thread(new Runnable() {
                    public void run() {
                        loadPage(currentPage + 1);
                    }
                }).start();
            }
        });
    }

    /** Runs on a worker thread: fetches the page and appends it on the main thread. */
    private void loadPage(int page) {
        ListResult result = null;
        try {
            result = ApiClient.requestFavList(activity, actionItem.actionParam, page);
        } catch (Exception e) {
            // The exception is only logged, so result stays null, and the posted runnable reports
            // that as a failure.
            ApiClient.log("CListView", String.valueOf(e));
        }
        final ListResult loaded = result;
        handler.post(new Runnable() {
            public void run() {
                if (loaded != null && loaded.status.success) {
                    items.addAll(loaded.items);
                    currentPage = loaded.currentPage;
                    pageCount = loaded.pageCount;
                    adapter.notifyDataSetChanged();
                } else {
                    // A null result shows the generic resource message with no status. Otherwise
                    // the server's own message and status are shown.
                    ProductListLauncher.showError(activity, loaded == null ? activity.getString(R.string.exception_getinfo) : loaded.status.message,
                            loaded == null ? null : loaded.status);
                }
                // This runs on both paths so the footer always leaves its loading state. After a
                // failure currentPage is unchanged, so the same page is asked for again next time.
                list.stopLoadMore(currentPage < pageCount);
            }
        });
    }
}
