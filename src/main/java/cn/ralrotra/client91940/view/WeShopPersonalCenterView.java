/*
 * Builds a vertical layout from top to bottom: a pull header, a shop row, two tabs, and then the
 * list and an empty-state text that share the remaining height. A negative top margin equal to the
 * header's height pushes it above the top. Nothing works until setData has run: it stores the
 * activity and the first page, builds the card-pair and feed adapters, and installs the touch,
 * scroll and result listeners. Both paging and refresh go through loadPage, which sets pageIndex,
 * shows the loading dialog and starts PersonalCenterLoadTask on a new thread. The loader and
 * listener classes read and replace items, pairs, page counters, shop detail and the pending flags
 * through the static accessors.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.RoundImageView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CardItem;
import unnamed.CardPair;
import unnamed.CardPairAdapter;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.PageResponse;
import unnamed.PersonalCenterActivityResultListener;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterTouchListener;
import unnamed.ProductListLauncher;
import unnamed.ShopDetail;
import unnamed.ShopDetailLoader;

/**
 * A shop's or user's home page: a header with the follow button and the follower count, the
 * goods as cards two per row (the list's end loads the next page, pulling it down refreshes it)
 * and a tab with the page's feed.
 */
public class WeShopPersonalCenterView extends LinearLayout {
    /** The card list: whether its last page is in, and how far (negative) it is pulled down. */
    public static class PullListView extends ListView {
        /**
         * Set from the page counters in setData. The scroll listener loads no further pages while
         * it is true.
         */
        public boolean isLastPage;
        public int offset;
        /**
         * NaN means no pull is being tracked, because the current touch began with the list
         * scrolled away from the top.
         */
        private float startY = Float.NaN;

        public PullListView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Each touch starts with offset 0. The start point is recorded only when the list
                // is at its top, so a drag that begins mid-list never counts as a pull.
                offset = 0;
                startY = atTop() ? event.getY() : Float.NaN;
            } else if (action == MotionEvent.ACTION_MOVE && !Float.isNaN(startY)) {
                // Start minus current position: starting at y 200 and dragging down to 280 gives
                // 200 - 280 = -80, while dragging up gives a positive value.
                offset = (int) (startY - event.getY());
            }
            // offset is updated before the dispatch, so listeners run inside
            // super.dispatchTouchEvent see this event's value. On ACTION_UP they still see the
            // last move's offset.
            boolean handled = super.dispatchTouchEvent(event);
            // Tracking is cleared only after the up or cancel event has been dispatched, so the
            // next gesture starts from a clean state.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                offset = 0;
                startY = Float.NaN;
            }
            return handled;
        }

        private boolean atTop() {
            // True for an empty list, or when row 0 is the first visible row and its top has not
            // scrolled above the list's top padding (&& binds before ||).
            return getChildCount() == 0 || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop();
        }
    }

    /**
     * Null until setData runs; every method that reads strings or the screen width needs it.
     */
    private BaseActivity activity;
    private ActionItem actionItem;
    private PageResponse pageResponse;
    private ShopDetail shopDetail;
    private ArrayList<CardItem> items;
    private ArrayList<CardPair> cardPairs;
    private CardPairAdapter cardPairAdapter;
    private PersonalCenterAdapter feedAdapter;
    /**
     * loadPage sets this before its load starts, so getPageIndex reports the page being requested
     * while it loads.
     */
    private int pageIndex;
    private int pageCount;
    private boolean refreshPending;
    private boolean reloadPending;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog loadingDialog;
    private final LinearLayout headerView;
    private final TextView refreshHint;
    private final RoundImageView avatar;
    private final TextView nameText;
    private final TextView followerCountText;
    private final ImageView followIcon;
    private final Button followButton;
    private final Animation followAnimation;
    public final TextView goodsTab;
    public final TextView feedTab;
    private final PullListView listView;
    private final TextView emptyView;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        loadingDialog = LoadingDialog.create(context);
        // 150 dp is both the header's height and its hidden offset, and scrollHeader clamps to the
        // same 150 dp, so the two values must stay equal.
        int pullHeight = DisplayUtil.dipToPx(context, 150);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        refreshHint = new TextView(context);
        refreshHint.setText(R.string.weshop_pull_refresh);
        refreshHint.setPadding(0, 0, 0, 20);
        refreshHint.setVisibility(GONE);
        headerView.addView(refreshHint);
        LayoutParams pullParams = new LayoutParams(LayoutParams.MATCH_PARENT, pullHeight);
        // A top margin equal to minus the height hides the header entirely. scrollHeader raises
        // the margin toward 0 to reveal it.
        pullParams.topMargin = -pullHeight;
        addView(headerView, pullParams);

        LinearLayout shopRow = new LinearLayout(context);
        shopRow.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtil.dipToPx(context, 8);
        shopRow.setPadding(padding, padding, padding, padding);
        avatar = new RoundImageView(context);
        int avatarSize = DisplayUtil.dipToPx(context, 50);
        shopRow.addView(avatar, new LayoutParams(avatarSize, avatarSize));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding(padding, 0, padding, 0);
        nameText = new TextView(context);
        nameText.setTextSize(16);
        nameText.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        names.addView(nameText);
        followerCountText = new TextView(context);
        names.addView(followerCountText);
        shopRow.addView(names, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        followIcon = new ImageView(context);
        followIcon.setImageResource(R.drawable.weshop_follow_icon);
        shopRow.addView(followIcon, new LayoutParams(DisplayUtil.dipToPx(context, 16), DisplayUtil.dipToPx(context, 16)));
        followButton = new Button(context);
        followButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                follow();
            }
        });
        shopRow.addView(followButton);
        addView(shopRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Shrinks from 1.5× to normal size around the view's centre over 300 ms. It is only built
        // here and handed out through getFollowAnimation.
        followAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        followAnimation.setDuration(300);

        LinearLayout tabs = new LinearLayout(context);
        goodsTab = tab(tabs, R.string.weshop_goods_tab);
        feedTab = tab(tabs, R.string.weshop_feed_tab);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new PullListView(context);
        listView.setDivider(null);
        // The list and the empty text both use height 0 and weight 1. showTab always makes one of
        // them GONE, so the visible one gets all the space.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        emptyView = new TextView(context);
        emptyView.setText(R.string.weshop_no_goods);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private TextView tab(LinearLayout tabs, int text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 12, 0, 12);
        tab.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Both tabs share this listener, and comparing the clicked view with feedTab picks
                // the tab. The check runs at click time, after both fields are assigned.
                showTab(v == feedTab);
            }
        });
        tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    /** Shows the page's first page of data and wires the list. */
    public void setData(BaseActivity activity, ActionItem item, PageResponse response) {
        this.activity = activity;
        actionItem = item;
        pageResponse = response;
        pageIndex = response.pageInfo.pageIndex;
        pageCount = response.pageInfo.pageCount;
        // Becomes true when the index reaches the count: page 1 of 1 means no more loads, page 1
        // of 3 means more can load.
        listView.isLastPage = pageIndex >= pageCount;
        shopDetail = response.shopDetail;
        nameText.setText(shopDetail.shop.name);
        // The avatar is fetched only when its URL is non-empty, sized as a 50 dp square to match
        // the avatar view.
        if (shopDetail.shop.avatarUrl.length() > 0)
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, shopDetail.shop.avatarUrl, DisplayUtil.dipToPx(activity, 50)),
                    avatar, DisplayUtil.dipToPx(activity, 50), DisplayUtil.dipToPx(activity, 50), null, 0);
        showFollowState();
        items = response.items;
        // Cards are grouped in twos because the card adapter shows one CardPair per row.
        cardPairs = toCardPairs(this, items);
        cardPairAdapter = new CardPairAdapter(this, activity, cardPairs);
        feedAdapter = new PersonalCenterAdapter(this, activity, response.feed);
        // The page opens on the goods tab. showTab also decides between the list and the empty
        // text.
        showTab(false);
        activity.setActivityResultCallback(new PersonalCenterActivityResultListener(this));
        listView.setOnTouchListener(new PersonalCenterTouchListener(this));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Loads the next page once the last row is visible, only on the goods tab, before
                // the last page and while no load dialog shows. For example, first 8 + visible 4 ≥
                // total 12 requests pageIndex + 1.
                if (total > 0 && first + visible >= total && listView.getAdapter() == cardPairAdapter && !listView.isLastPage
                        && !loadingDialog.isShowing())
                    loadPage(pageIndex + 1);
            }
        });
    }

    private void loadPage(int page) {
        pageIndex = page;
        // The dialog is shown before the thread starts, so the next onScroll call already sees it
        // showing and does not start a second load.
        loadingDialog.show();
        new Thread(new PersonalCenterLoadTask(this)).start();
    }

    private void showTab(boolean feed) {
        goodsTab.setTextColor(feed ? Color.GRAY : Color.rgb(0xC6, 0x28, 0x28));
        feedTab.setTextColor(feed ? Color.rgb(0xC6, 0x28, 0x28) : Color.GRAY);
        listView.setAdapter(feed ? feedAdapter : cardPairAdapter);
        // Emptiness on the goods tab comes from the card items, not the pairs. On the feed tab it
        // comes from the adapter's count.
        boolean empty = feed ? feedAdapter.getCount() == 0 : items.isEmpty();
        listView.setVisibility(empty ? GONE : VISIBLE);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    private void showFollowState() {
        // Not following shows the follow string with "TA" appended; following shows the followed
        // string alone.
        followButton.setText(shopDetail.followed ? activity.getString(R.string.weshop_followed) : activity.getString(R.string.weshop_follow) + "TA");
        followerCountText.setText(activity.getString(R.string.weshop_followers) + " " + shopDetail.followerCount);
    }

    /** Unfollows a followed shop; otherwise opens the shop's follow action, and reloads on return. */
    private void follow() {
        if (shopDetail.followed) {
            // When already following, a tap starts a ShopDetailLoader thread. When not following,
            // nothing happens unless shopDetail.extra is non-null.
            new Thread(new ShopDetailLoader(this)).start();
        } else if (shopDetail.extra != null) {
            ProductListLauncher.launch(activity, shopDetail.extra, null);
            // Set after launching the follow action, so the page's result listener can tell that a
            // return from it is pending.
            reloadPending = true;
        }
    }

    /** Loads the first page again, replacing the cards. */
    public static void refresh(WeShopPersonalCenterView view) {
        view.refreshHint.setVisibility(GONE);
        // Marks the next load as a refresh before page 1 is requested; isRefreshPending exposes
        // the flag to the load task.
        view.refreshPending = true;
        view.loadPage(1);
    }

    /** Moves the pull header by delta pixels, between hidden and fully shown. */
    public static void scrollHeader(WeShopPersonalCenterView view, int delta) {
        LayoutParams params = (LayoutParams) view.headerView.getLayoutParams();
        // The margin is clamped between -150 dp and 0. At density 2 that is -300 px: -300 + 120
        // gives -180, and a further +400 clamps to 0.
        params.topMargin = Math.max(-DisplayUtil.dipToPx(view.getContext(), 150), Math.min(0, params.topMargin + delta));
        view.headerView.setLayoutParams(params);
    }

    /** The cards in rows of two; the last row's second card is null for an odd count. */
    public static ArrayList<CardPair> toCardPairs(WeShopPersonalCenterView view, ArrayList<CardItem> items) {
        ArrayList<CardPair> pairs = new ArrayList<CardPair>();
        // Steps by two: five items give the pairs (0,1), (2,3) and (4,null).
        for (int i = 0; i < items.size(); i += 2) {
            CardPair pair = new CardPair(view);
            pair.first = items.get(i);
            pair.second = i + 1 < items.size() ? items.get(i + 1) : null;
            pairs.add(pair);
        }
        return pairs;
    }

    public static BaseActivity getActivity(WeShopPersonalCenterView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopPersonalCenterView view) {
        return view.actionItem;
    }

    public static Handler getHandler(WeShopPersonalCenterView view) {
        return view.handler;
    }

    public static int getPageIndex(WeShopPersonalCenterView view) {
        return view.pageIndex;
    }

    public static void setPageIndex(WeShopPersonalCenterView view, int pageIndex) {
        view.pageIndex = pageIndex;
    }

    public static int getPageCount(WeShopPersonalCenterView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopPersonalCenterView view, int pageCount) {
        view.pageCount = pageCount;
    }

    public static void setPageResponse(WeShopPersonalCenterView view, PageResponse response) {
        view.pageResponse = response;
    }

    public static ArrayList<CardItem> getItems(WeShopPersonalCenterView view) {
        return view.items;
    }

    public static void setItems(WeShopPersonalCenterView view, ArrayList<CardItem> items) {
        view.items = items;
    }

    public static ArrayList<CardPair> getCardPairs(WeShopPersonalCenterView view) {
        return view.cardPairs;
    }

    public static void setCardPairs(WeShopPersonalCenterView view, ArrayList<CardPair> pairs) {
        view.cardPairs = pairs;
    }

    public static CardPairAdapter getCardPairAdapter(WeShopPersonalCenterView view) {
        return view.cardPairAdapter;
    }

    public static boolean isRefreshPending(WeShopPersonalCenterView view) {
        return view.refreshPending;
    }

    public static void setRefreshPending(WeShopPersonalCenterView view, boolean pending) {
        view.refreshPending = pending;
    }

    public static boolean isReloadPending(WeShopPersonalCenterView view) {
        return view.reloadPending;
    }

    public static void setReloadPending(WeShopPersonalCenterView view, boolean pending) {
        view.reloadPending = pending;
    }

    public static PullListView getListView(WeShopPersonalCenterView view) {
        return view.listView;
    }

    public static View getEmptyView(WeShopPersonalCenterView view) {
        return view.emptyView;
    }

    public static LoadingDialog getLoadingDialog(WeShopPersonalCenterView view) {
        return view.loadingDialog;
    }

    public static ShopDetail.Shop getShop(WeShopPersonalCenterView view) {
        // Dereferences shopDetail, so this needs setData to have run first, as does
        // getScreenWidth.
        return view.shopDetail.shop;
    }

    public static ShopDetail getShopDetail(WeShopPersonalCenterView view) {
        return view.shopDetail;
    }

    public static void setShopDetail(WeShopPersonalCenterView view, ShopDetail detail) {
        view.shopDetail = detail;
    }

    public static TextView getFollowButton(WeShopPersonalCenterView view) {
        return view.followButton;
    }

    public static View getFollowIcon(WeShopPersonalCenterView view) {
        return view.followIcon;
    }

    public static Animation getFollowAnimation(WeShopPersonalCenterView view) {
        return view.followAnimation;
    }

    public static TextView getFollowerCountText(WeShopPersonalCenterView view) {
        return view.followerCountText;
    }

    public static int getScreenWidth(WeShopPersonalCenterView view) {
        return view.activity.screenWidth;
    }

    public static View getRefreshHint(WeShopPersonalCenterView view) {
        return view.refreshHint;
    }

    public static View getHeaderView(WeShopPersonalCenterView view) {
        return view.headerView;
    }
}
