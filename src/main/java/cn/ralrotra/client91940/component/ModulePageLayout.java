/*
 * Turns a server page description into a vertical stack of views, one or more per module, built in
 * the constructor in the page's module order. addModule picks the view type from the module kind,
 * wires its adapter and click listeners, and for galleries and the roller starts a background task
 * that advances it. Listeners, adapters and tasks are handed this layout and reach its state
 * through the static accessors: the screen widths, the image loader, the roller's current page
 * index and two parallel touch flag lists that isTouchLocked combines.
 */
package cn.ralrotra.client91940.component;

import java.util.ArrayList;
import java.util.Timer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.BaseActivity;
import unnamed.ApiClient;
import unnamed.AutoPageTask;
import unnamed.ChoiceClickListener;
import unnamed.ChoiceGroup;
import unnamed.DynamicLayoutView;
import unnamed.GalleryAutoPlayTask;
import unnamed.GallerySelectionListener;
import unnamed.GalleryTimerTask;
import unnamed.GalleryView;
import unnamed.GridHostView;
import unnamed.ImageLoader;
import unnamed.ListHostLayout;
import unnamed.ListHostView;
import unnamed.ModuleConfig;
import unnamed.ModuleEntryClickListener;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleListAdapter;
import unnamed.ModuleOpenClickListener;
import unnamed.ModulePage;
import unnamed.ModuleTextCell;
import unnamed.PageFlipHandler;
import unnamed.PageItemClickListener;
import unnamed.PagedGalleryView;
import unnamed.PosterFrameLayout;
import unnamed.PosterFrameView;
import unnamed.RollerView;
import unnamed.SearchBoxView;
import unnamed.SearchSubmitClickListener;

/**
 * Builds one view per module of a server page, top to bottom: grids, lists, galleries, paged
 * slideshows, a roller, search boxes, posters, text cells and named template layouts.
 */
public class ModulePageLayout extends LinearLayout {
    /**
     * Module kinds matched against module.kind in addModule; a kind not listed here adds no view.
     */
    public static final int GRID = 1, LIST = 2, GALLERY = 3, PAGED_GALLERY = 4, ROLLER = 5, SEARCH = 6, POSTER = 7, TEXT = 8, TEMPLATE = 9;

    /**
     * Assigned only by a roller module, so with two roller modules the later one replaces the
     * earlier handler.
     */
    public Handler pageHandler;
    private final BaseActivity activity;
    private final ImageLoader imageLoader;
    /**
     * The activity's screen width; contentWidth is derived from it.
     */
    private final int pageWidth;
    /**
     * Screen width less the 10 px padding on each side, e.g. 720 gives 700; posters are sized from
     * it.
     */
    private final int contentWidth;
    /**
     * Read pairwise with atFirstFlags by index in isTouchLocked; this class only reads them and
     * hands them out through the static getters.
     */
    private final ArrayList<Boolean> touchingFlags = new ArrayList<Boolean>();
    private final ArrayList<Boolean> atFirstFlags = new ArrayList<Boolean>();
    /**
     * The roller's current page; its click opens items.get(pageIndex), so the index must stay
     * within the roller's item range.
     */
    private int pageIndex;

    public ModulePageLayout(BaseActivity activity, ModulePage page) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setPadding(10, 10, 10, 10);
        imageLoader = new ImageLoader(activity);
        // The fields are set before the module loop because addModule reads activity, imageLoader
        // and contentWidth while building posters.
        pageWidth = activity.screenWidth;
        contentWidth = pageWidth - 20;
        for (ModulePage.Module module : page.modules) {
            addModule(activity, module);
        }
    }

    private void addModule(Context context, final ModulePage.Module module) {
        final ArrayList<ChoiceGroup> items = module.items;
        ModuleConfig config = module.config;
        switch (module.kind) {
        case GRID: {
            GridHostView host = new GridHostView(this, context);
            ModuleGridAdapter adapter = new ModuleGridAdapter(this, context, items, module.style, config);
            // A zero or negative column count is raised to one column.
            host.grid.setNumColumns(Math.max(1, config.columns));
            host.grid.setColumnWidth(adapter.getItemWidth());
            host.grid.setAdapter(adapter);
            host.grid.setOnItemClickListener(new ModuleItemClickListener(this, items));
            addView(host);
            break;
        }
        case LIST:
            // Mode 1 uses ListHostLayout, any other mode ListHostView; both get the same adapter
            // and click listener.
            if (config.mode == 1) {
                ListHostLayout host = new ListHostLayout(this, context);
                host.list.setAdapter(new ModuleListAdapter(this, context, items, config));
                host.list.setOnItemClickListener(new PageItemClickListener(this, items));
                addView(host);
            } else {
                ListHostView host = new ListHostView(this, context);
                host.list.setAdapter(new ModuleListAdapter(this, context, items, config));
                host.list.setOnItemClickListener(new PageItemClickListener(this, items));
                addView(host);
            }
            break;
        case GALLERY: {
            GalleryView host = new GalleryView(this, context);
            // Gallery cells use adapter style 2 rather than the module's own style.
            host.gallery.setAdapter(new ModuleGridAdapter(this, context, items, 2, config));
            host.gallery.setOnItemClickListener(new ModuleItemClickListener(this, items));
            addView(host);
            // A daemon thread does not keep the process alive after the activity goes.
            startDaemon(new GalleryAutoPlayTask(this, host, items, config));
            break;
        }
        case PAGED_GALLERY: {
            PagedGalleryView host = new PagedGalleryView(this, context);
            host.gallery.setAdapter(new ModuleGridAdapter(this, context, items, 2, config));
            host.gallery.setOnItemClickListener(new PageItemClickListener(this, items));
            host.gallery.setOnItemSelectedListener(new GallerySelectionListener(this, host));
            // One indicator dot per item.
            host.pageIndicator.setPageCount(items.size());
            addView(host);
            startDaemon(new GalleryTimerTask(this, host, items));
            break;
        }
        case ROLLER: {
            RollerView host = new RollerView(this, context);
            pageHandler = new PageFlipHandler(this, items.size(), host, config, new ModuleListAdapter(this, context, items, config), host);
            host.roller.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // pageIndex is read when the roller is tapped, not when the listener is made,
                    // so the tap opens whatever page is showing then.
                    new ModuleOpenClickListener(ModulePageLayout.this, items.get(pageIndex)).onClick(view);
                }
            });
            addView(host);
            // A daemon Timer runs AutoPageTask at once and then every 3000 ms; with no items no
            // timer is started.
            if (items.size() > 0)
                new Timer(true).schedule(new AutoPageTask(this), 0, 3000);
            break;
        }
        case SEARCH: {
            SearchBoxView host = new SearchBoxView(this, context);
            host.label.setOnClickListener(new SearchSubmitClickListener(this, host, config));
            addView(host);
            break;
        }
        case POSTER:
            for (int i = 0; i < items.size(); i++) {
                ChoiceGroup item = items.get(i);
                FrameImageView image;
                // The first item gets a PosterFrameView that opens through
                // ModuleEntryClickListener; every later one gets a PosterFrameLayout with
                // ModuleOpenClickListener.
                if (i == 0) {
                    PosterFrameView poster = new PosterFrameView(this, context);
                    poster.setOnClickListener(new ModuleEntryClickListener(this, item));
                    image = poster.image;
                    addView(poster);
                } else {
                    PosterFrameLayout poster = new PosterFrameLayout(this, context);
                    poster.setOnClickListener(new ModuleOpenClickListener(this, item));
                    image = poster.image;
                    addView(poster);
                }
                // Each poster is three times as wide as tall, in whole pixels: a content width of
                // 700 gives 700 by 233, and the image is requested at that size.
                image.getLayoutParams().width = contentWidth;
                image.getLayoutParams().height = contentWidth / 3;
                imageLoader.loadImage(context, ApiClient.getImageUrl(context, item.imageUrl, contentWidth, contentWidth / 3), image,
                        activity.defaultImage, contentWidth, contentWidth / 3, null, 0);
            }
            break;
        case TEXT: {
            LinearLayout row = null;
            // Zero or fewer columns puts all items in one row; with no items the loop never runs,
            // so the modulo below never divides by zero.
            int perRow = config.columns > 0 ? config.columns : items.size();
            for (int i = 0; i < items.size(); i++) {
                ChoiceGroup item = items.get(i);
                // A new row starts every perRow items: five items with two columns give rows of 2,
                // 2 and 1.
                if (i % perRow == 0) {
                    row = new LinearLayout(context);
                    addView(row);
                }
                boolean selected = false;
                // A cell shows as selected if any of its item's actions is selected.
                for (int j = 0; j < item.actions.size(); j++)
                    selected |= item.actions.get(j).selected;
                ModuleTextCell cell = new ModuleTextCell(this, context, config, selected);
                cell.textView.setText(item.title);
                cell.setOnClickListener(new ChoiceClickListener(this, item));
                row.addView(cell);
            }
            break;
        }
        case TEMPLATE:
            addView(new DynamicLayoutView(this, context, module.layout));
            break;
        default:
            break;
        }
    }

    /**
     * Runs the task once on its own daemon thread.
     */
    private static void startDaemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    public static BaseActivity getActivity(ModulePageLayout layout) {
        return layout.activity;
    }

    public static int getContentWidth(ModulePageLayout layout) {
        return layout.contentWidth;
    }

    public static int getPageWidth(ModulePageLayout layout) {
        return layout.pageWidth;
    }

    public static ArrayList<Boolean> getTouchingFlags(ModulePageLayout layout) {
        return layout.touchingFlags;
    }

    public static ArrayList<Boolean> getAtFirstFlags(ModulePageLayout layout) {
        return layout.atFirstFlags;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.imageLoader;
    }

    public static Bitmap getDefaultImage(ModulePageLayout layout) {
        return layout.activity.defaultImage;
    }

    public static int getPageIndex(ModulePageLayout layout) {
        return layout.pageIndex;
    }

    public static void setPageIndex(ModulePageLayout layout, int index) {
        layout.pageIndex = index;
    }

    public static void nextPageIndex(ModulePageLayout layout) {
        layout.pageIndex++;
    }

    /** Locked while a gallery that is not at its first item is being dragged. */
    public static boolean isTouchLocked(ModulePageLayout layout) {
        // Expects atFirstFlags to hold at least as many entries as touchingFlags, as it reads both
        // at the same index.
        for (int i = 0; i < layout.touchingFlags.size(); i++)
            if (layout.touchingFlags.get(i) && !layout.atFirstFlags.get(i))
                return true;
        return false;
    }

    /**
     * Always light gray; the layout argument is not read.
     */
    public static int getFrameColor(ModulePageLayout layout) {
        return Color.LTGRAY;
    }
}
