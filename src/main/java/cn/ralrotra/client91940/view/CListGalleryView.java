/*
 * Shows a bar of choices over a gallery, both filled from one server page for actionItem's
 * category. reload sets load mode 0, shows a new loading dialog and runs loadRunnable on a fresh
 * thread. loadRunnable requests page 1 and posts the result to show on the main thread. show
 * always replaces the gallery items, but it replaces the choices and re-picks the selection only
 * in mode 0. setSelectedAction writes the picked choice's param into the shared actionItem, so
 * every later load asks for that category. Other callers can set the mode, the dialog and the
 * loading flag through the static setters before running loadRunnable themselves.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ChoiceListAdapter;
import unnamed.GalleryAdapter;
import unnamed.GalleryItem;
import unnamed.ListResult;
import unnamed.LoadingDialog;
import unnamed.ProductListLauncher;

/**
 * A bar of choices over a gallery of category pictures. Picking a choice loads its category;
 * tapping a picture loads the picture's category into the gallery and leaves the choices as they
 * are. The view keeps the picked choice and its index in step, since taps store the choice and
 * the bar highlights the index.
 */
public class CListGalleryView extends LinearLayout {
    /** Load mode 0 refreshes the choices and the gallery; 1 (a picture's load) the gallery only. */
    private static final int LOAD_ALL = 0;

    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * The adapter is given this same list, so it sees the edits made in show once it is notified.
     */
    private final ArrayList<ActionItem> choices = new ArrayList<ActionItem>();
    private final ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
    /**
     * -1 means nothing is picked; it is also the value indexOf gives for an item that is not in
     * choices.
     */
    private int selectedIndex = -1;
    private ActionItem selectedAction;
    private final int imageWidth;
    private final int imageHeight;
    /**
     * reload always sets 0; show treats every other value as a gallery-only load.
     */
    private int loadMode;
    /**
     * Volatile because it is written and read through static setters that may be called from a
     * thread other than the one running show.
     */
    private volatile boolean loading;
    private LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so show runs on the UI thread even though the request runs on a
     * worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final GridView choiceBar;
    public final Gallery gallery;
    private final ChoiceListAdapter choiceAdapter;
    private final GalleryAdapter galleryAdapter;
    private final Runnable loadRunnable = new Runnable() {
        public void run() {
            ListResult result = null;
            try {
                // actionParam is read when the thread runs, so a choice stored just before the
                // load takes effect; the page is always 1 and the image size is imageWidth.
                result = ApiClient.requestPage(activity, actionItem.actionParam, "", 1, imageWidth, false);
            } catch (Exception e) {
                // On failure the result stays null, and show reports the generic error.
                ApiClient.log("CListGalleryView", String.valueOf(e));
            }
            final ListResult loaded = result;
            handler.post(new Runnable() {
                public void run() {
                    show(loaded);
                }
            });
        }
    };

    public CListGalleryView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        setOrientation(VERTICAL);
        // The picture is two thirds of the screen wide and three quarters of that high, e.g. 1080
        // gives 720 by 540, and the gallery row 560.
        imageWidth = activity.screenWidth * 2 / 3;
        imageHeight = imageWidth * 3 / 4;
        choiceBar = new GridView(activity);
        choiceBar.setBackgroundColor(getResources().getColor(R.color.header_background));
        choiceAdapter = new ChoiceListAdapter(this, choices);
        choiceBar.setAdapter(choiceAdapter);
        addView(choiceBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gallery = new Gallery(activity);
        gallery.setSpacing(10);
        galleryAdapter = new GalleryAdapter(this, activity);
        gallery.setAdapter(galleryAdapter);
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight + 20));
        // The first load starts as soon as the view is built.
        reload(this);
    }

    private void show(ListResult result) {
        loading = false;
        // The dialog must already be set by reload or setLoadingDialog, or this call fails.
        loadingDialog.dismiss();
        if (result == null || !result.status.success) {
            // A null result shows the generic message with no status; a failed one shows the
            // server's own message and status.
            ProductListLauncher.showError(activity, result == null ? activity.getString(R.string.exception_getinfo) : result.status.message,
                    result == null ? null : result.status);
            return;
        }
        if (loadMode == LOAD_ALL) {
            choices.clear();
            choices.addAll(result.choices);
            // Cleared first so no selection from the old choices survives into the new list.
            selectedIndex = -1;
            selectedAction = null;
            // Stops at the first flagged choice, e.g. flags false, true, true pick index 1; with
            // none flagged the index stays -1. Picking one also overwrites actionItem.actionParam.
            for (int i = 0; i < choices.size() && selectedAction == null; i++)
                if (choices.get(i).selected)
                    setSelectedAction(this, choices.get(i));
            // One column per choice, and at least one even when there are no choices.
            choiceBar.setNumColumns(Math.max(1, choices.size()));
            choiceAdapter.notifyDataSetChanged();
        }
        // The gallery is replaced on every successful load, whatever the mode.
        galleryItems.clear();
        galleryItems.addAll(result.galleryItems);
        galleryAdapter.notifyDataSetChanged();
    }

    public static Activity getActivity(CListGalleryView view) {
        return view.activity;
    }

    public static ArrayList<GalleryItem> getGalleryItems(CListGalleryView view) {
        return view.galleryItems;
    }

    public static int getImageWidth(CListGalleryView view) {
        return view.imageWidth;
    }

    public static int getImageHeight(CListGalleryView view) {
        return view.imageHeight;
    }

    public static int getSelectedIndex(CListGalleryView view) {
        return view.selectedIndex;
    }

    /** Stores the picked choice with its index; the next load asks for its category. */
    public static void setSelectedAction(CListGalleryView view, ActionItem item) {
        view.selectedAction = item;
        // Found by equals in the current choices; an item not in them gives -1, so no choice is
        // highlighted.
        view.selectedIndex = view.choices.indexOf(item);
        // Overwrites the category the view was built with; it is not restored.
        view.actionItem.actionParam = item.actionParam;
    }

    /** Loads the choices and the gallery again for the action's category. */
    public static void reload(CListGalleryView view) {
        view.loadMode = LOAD_ALL;
        view.loading = true;
        // Each reload makes a new dialog, replacing the reference to the last one.
        view.loadingDialog = LoadingDialog.create(view.activity);
        view.loadingDialog.show();
        new Thread(view.loadRunnable).start();
    }

    public static void setLoadMode(CListGalleryView view, int mode) {
        view.loadMode = mode;
    }

    public static ActionItem getActionItem(CListGalleryView view) {
        return view.actionItem;
    }

    public static void setLoading(CListGalleryView view, boolean loading) {
        view.loading = loading;
    }

    public static void setLoadingDialog(CListGalleryView view, LoadingDialog dialog) {
        view.loadingDialog = dialog;
    }

    public static LoadingDialog getLoadingDialog(CListGalleryView view) {
        return view.loadingDialog;
    }

    public static Runnable getLoadRunnable(CListGalleryView view) {
        return view.loadRunnable;
    }
}
