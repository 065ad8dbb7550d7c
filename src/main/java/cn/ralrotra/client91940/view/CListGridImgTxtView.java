/*
 * Shows a category as a two-column grid of picture-and-title cells, with a refresh button above
 * it. reload resets to page 1 in replace mode, shows the dialog and runs loadRunnable on a new
 * thread. The worker requests currentPage and posts the result to show on the main thread. show
 * either replaces or extends items, takes the page numbers from the server, and tells the data
 * callback. The scroll listener and callbacks are built with this view, and the static accessors
 * give them the paging state: the last position, the page, the page count, the loading flag,
 * replace mode and advancePage. The adapter draws from its own copy of the items, which changes
 * only through setItems.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DataCallback;
import unnamed.GridDataCallback;
import unnamed.GridReloadCallback;
import unnamed.GridScrollListener;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.LoadingDialog;
import unnamed.ProductListLauncher;
import unnamed.ReloadCallback;

/**
 * A grid of picture-and-title cells that loads the next page when scrolled to its end; the
 * refresh button above it loads it again from the first page.
 */
public class CListGridImgTxtView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * Grows across pages and is emptied only when a load runs in replace mode.
     */
    private final ArrayList<ListItem> items = new ArrayList<ListItem>();
    private final CellAdapter adapter = new CellAdapter();
    public final GridView grid;
    public final TextView refreshButton;
    private final int imageSize;
    /**
     * Replaced by the server's value after each load; advancePage raises it before the next one.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * -1 after each reload; otherwise it changes only through setLastPosition.
     */
    private int lastPosition = -1;
    private volatile boolean loading;
    /**
     * True at first, so the first load replaces rather than appends.
     */
    private boolean refresh = true;
    /**
     * One dialog, shown by reload and dismissed by show on every load.
     */
    private final LoadingDialog loadingDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DataCallback dataCallback = new GridDataCallback(this);
    private final ReloadCallback reloadCallback = new GridReloadCallback(this);
    private final Runnable loadRunnable = new Runnable() {
        public void run() {
            // Set when the worker starts, not in reload, so it is false until the thread actually
            // runs.
            loading = true;
            ListResult result = null;
            try {
                // currentPage is read when the thread runs, so a page advanced before the load is
                // the one requested.
                result = ApiClient.requestPage(activity, actionItem.actionParam, "", currentPage, imageSize, false);
            } catch (Exception e) {
                ApiClient.log("CListGridImgTxtView", String.valueOf(e));
            }
            final ListResult loaded = result;
            handler.post(new Runnable() {
                public void run() {
                    show(loaded);
                }
            });
        }
    };

    public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        setOrientation(VERTICAL);
        // Half the screen width less 10 px per cell, e.g. 1080 gives 530.
        imageSize = activity.screenWidth / 2 - 10;
        loadingDialog = LoadingDialog.create(activity);
        grid = new GridView(activity);
        grid.setNumColumns(2);
        grid.setVerticalSpacing(5);
        grid.setAdapter(adapter);
        grid.setOnScrollListener(new GridScrollListener(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItem row = items.get(position);
                // Opens the row's first sub-item; a row without sub-items does nothing when
                // tapped.
                if (row.items.size() > 0)
                    ProductListLauncher.launch(CListGridImgTxtView.this.activity, row.items.get(0), null);
            }
        });
        refreshButton = new TextView(activity);
        refreshButton.setText(R.string.content_refresh);
        refreshButton.setGravity(Gravity.RIGHT);
        refreshButton.setPadding(10, 10, 10, 10);
        refreshButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The button does not call reload directly; it goes through the reload callback.
                reloadCallback.onReload();
            }
        });
        addView(refreshButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the grid fill whatever height the button leaves.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        reload(this);
    }

    private void show(ListResult result) {
        loading = false;
        loadingDialog.dismiss();
        if (result == null || !result.status.success) {
            ProductListLauncher.showError(activity, result == null ? activity.getString(R.string.exception_getinfo) : result.status.message,
                    result == null ? null : result.status);
            return;
        }
        // In replace mode the page replaces the cells; otherwise it is appended, e.g. 20 items,
        // then page 2 with 20 more, gives 40.
        if (refresh)
            items.clear();
        items.addAll(result.items);
        // The server's page numbers replace the local ones, including any advance made before the
        // load.
        currentPage = result.currentPage;
        pageCount = result.pageCount;
        // No cells are redrawn here; the adapter changes only when setItems is called.
        dataCallback.onDataChanged();
    }

    public static CellAdapter getAdapter(CListGridImgTxtView view) {
        return view.adapter;
    }

    public static ArrayList<ListItem> getItems(CListGridImgTxtView view) {
        return view.items;
    }

    /** Loads the first page again; it replaces the cells. */
    public static void reload(CListGridImgTxtView view) {
        // Replace mode, page 1 and a cleared last position are all set before the thread starts,
        // which reads them.
        view.refresh = true;
        view.currentPage = 1;
        view.lastPosition = -1;
        view.loadingDialog.show();
        new Thread(view.loadRunnable).start();
    }

    public static int getLastPosition(CListGridImgTxtView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListGridImgTxtView view, int position) {
        view.lastPosition = position;
    }

    public static int getCurrentPage(CListGridImgTxtView view) {
        return view.currentPage;
    }

    public static int getPageCount(CListGridImgTxtView view) {
        return view.pageCount;
    }

    public static boolean isLoading(CListGridImgTxtView view) {
        return view.loading;
    }

    /** Whether the next load replaces the cells (true) or appends to them. */
    public static void setRefresh(CListGridImgTxtView view, boolean refresh) {
        view.refresh = refresh;
    }

    public static void advancePage(CListGridImgTxtView view) {
        view.currentPage++;
    }

    public static LoadingDialog getLoadingDialog(CListGridImgTxtView view) {
        return view.loadingDialog;
    }

    public static Runnable getLoadRunnable(CListGridImgTxtView view) {
        return view.loadRunnable;
    }

    /** The cells: a square picture over the item's title. */
    public final class CellAdapter extends BaseAdapter {
        /**
         * The adapter's own snapshot, separate from the view's item list.
         */
        private ArrayList<ListItem> shown = new ArrayList<ListItem>();

        public void setItems(ArrayList<ListItem> items) {
            // Copies the list, so later additions to it appear only after the next setItems call.
            shown = new ArrayList<ListItem>(items);
            notifyDataSetChanged();
        }

        public int getCount() {
            return shown.size();
        }

        public Object getItem(int position) {
            return shown.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads.
            return position;
        }

        public View getView(int position, View cell, ViewGroup parent) {
            // A cell is built only once; a recycled cell keeps its image and text views at child
            // indexes 0 and 1.
            if (cell == null) {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.addView(new ImageView(activity), new LayoutParams(imageSize, imageSize));
                layout.addView(new TextView(activity));
                cell = layout;
            }
            ListItem item = shown.get(position);
            ViewGroup layout = (ViewGroup) cell;
            // The image URL asks for a picture of the cell's size, imageSize by imageSize.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, imageSize, imageSize),
                    (ImageView) layout.getChildAt(0), activity.defaultImage, imageSize, imageSize, null, 0);
            ((TextView) layout.getChildAt(1)).setText(item.title + " " + item.text);
            return cell;
        }
    }
}
