/*
 * Shows a tab bar over two three-column grids, and only one grid is visible at a time:
 * categoryGrid when the selected index is 0, and itemGrid for any other index. The constructor
 * points loadTask at actionItem's category and runs it on a new thread. The task requests page 1
 * and posts the result to show on the main thread. show replaces the tabs, gallery items and list
 * items, applies the kept index to the new tabs, notifies both grids and then redraws the tabs.
 * The selected index and item are kept in step by both setters, so either one can be set from a
 * tap.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.GalleryItem;
import unnamed.ImageGridAdapter;
import unnamed.ItemGridAdapter;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.LoadingDialog;
import unnamed.ProductListLauncher;
import unnamed.TabListAdapter;

/**
 * A category grid under a tab bar: the first tab shows the category pictures, the second the
 * items of the category last tapped (or of the list's own category). The view keeps the selected
 * tab's index and item in step, since taps store the item and the tab bar highlights the index.
 */
public class CListGridView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * The tab adapter is given this same list, so it sees the edits made in show.
     */
    private final ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
    private final ArrayList<ListItem> listItems = new ArrayList<ListItem>();
    private final ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
    /**
     * Starts at 0, so the first load shows categoryGrid.
     */
    private int selectedIndex;
    private ActionItem selectedItem;
    private final int imageSize;
    private final LoadTask loadTask = new LoadTask(this);
    private volatile boolean loading;
    private final LoadingDialog loadingDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final GridView tabBar;
    public final GridView categoryGrid;
    public final GridView itemGrid;
    private final TabListAdapter tabAdapter;

    public CListGridView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        setOrientation(VERTICAL);
        // A third of the screen width less 10 px, e.g. 1080 gives 350.
        imageSize = activity.screenWidth / 3 - 10;
        loadingDialog = LoadingDialog.create(activity);
        tabBar = new GridView(activity);
        tabBar.setBackgroundColor(getResources().getColor(R.color.header_background));
        tabAdapter = new TabListAdapter(this, tabs);
        tabBar.setAdapter(tabAdapter);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        categoryGrid = grid();
        categoryGrid.setAdapter(new ItemGridAdapter(this, activity));
        itemGrid = grid();
        itemGrid.setAdapter(new ImageGridAdapter(this, activity));
        // The task's own itemId is set here; later loads can change it without touching
        // actionItem.
        loadTask.itemId = item.actionParam;
        // The flag and the dialog are set before the thread starts; show clears both.
        loading = true;
        loadingDialog.show();
        new Thread(loadTask).start();
    }

    /**
     * Each grid is added below the views before it with weight 1; because updateTabs hides one of
     * the pair, the visible grid takes the remaining height.
     */
    private GridView grid() {
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setColumnWidth(imageSize);
        grid.setVerticalSpacing(5);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return grid;
    }

    public static Context getContext(CListGridView view) {
        return view.activity;
    }

    public static int getSelectedIndex(CListGridView view) {
        return view.selectedIndex;
    }

    public static void setSelectedIndex(CListGridView view, int index) {
        view.selectedIndex = index;
        // An index out of range keeps the index but clears the item, e.g. index 3 with two tabs.
        view.selectedItem = index >= 0 && index < view.tabs.size() ? view.tabs.get(index) : null;
    }

    public static void setSelectedItem(CListGridView view, ActionItem item) {
        view.selectedItem = item;
        // An item that is not a tab gives -1, and updateTabs then shows itemGrid, since only 0
        // shows categoryGrid.
        view.selectedIndex = view.tabs.indexOf(item);
    }

    /** Redraws the tab bar and shows the grid of the selected tab. */
    public static void updateTabs(CListGridView view) {
        // One column per tab, and at least one when there are no tabs.
        view.tabBar.setNumColumns(Math.max(1, view.tabs.size()));
        view.tabAdapter.notifyDataSetChanged();
        // Only index 0 shows categoryGrid; every other index, -1 included, shows itemGrid.
        view.categoryGrid.setVisibility(view.selectedIndex == 0 ? VISIBLE : GONE);
        view.itemGrid.setVisibility(view.selectedIndex == 0 ? GONE : VISIBLE);
    }

    public static ArrayList<ListItem> getListItems(CListGridView view) {
        return view.listItems;
    }

    public static ArrayList<GalleryItem> getGalleryItems(CListGridView view) {
        return view.galleryItems;
    }

    public static int getImageSize(CListGridView view) {
        return view.imageSize;
    }

    public static LoadTask getLoadTask(CListGridView view) {
        return view.loadTask;
    }

    public static void setLoading(CListGridView view, boolean loading) {
        view.loading = loading;
    }

    public static LoadingDialog getLoadingDialog(CListGridView view) {
        return view.loadingDialog;
    }

    /** Loads the first page of the category itemId names, then shows it on the main thread. */
    public static final class LoadTask implements Runnable {
        private final CListGridView view;
        /**
         * Volatile because it is set on one thread and read by the worker.
         */
        public volatile String itemId;

        LoadTask(CListGridView view) {
            this.view = view;
        }

        public void run() {
            ListResult result = null;
            try {
                // Always page 1, with the images sized to the grid cell.
                result = ApiClient.requestPage(view.activity, itemId, "", 1, view.imageSize, false);
            } catch (Exception e) {
                ApiClient.log("CListGridView", String.valueOf(e));
            }
            final ListResult loaded = result;
            view.handler.post(new Runnable() {
                public void run() {
                    view.show(loaded);
                }
            });
        }
    }

    private void show(ListResult result) {
        loading = false;
        loadingDialog.dismiss();
        if (result == null || !result.status.success) {
            ProductListLauncher.showError(activity, result == null ? activity.getString(R.string.exception_getinfo) : result.status.message,
                    result == null ? null : result.status);
            return;
        }
        tabs.clear();
        tabs.addAll(result.choices);
        // Keeps the old index but resolves the item against the new tabs, so the item is null if
        // the new list is shorter.
        setSelectedIndex(this, selectedIndex);
        galleryItems.clear();
        galleryItems.addAll(result.galleryItems);
        listItems.clear();
        listItems.addAll(result.items);
        ((android.widget.BaseAdapter) categoryGrid.getAdapter()).notifyDataSetChanged();
        ((android.widget.BaseAdapter) itemGrid.getAdapter()).notifyDataSetChanged();
        // Runs last, so the visibility of the grids reflects the index resolved above.
        updateTabs(this);
    }
}
