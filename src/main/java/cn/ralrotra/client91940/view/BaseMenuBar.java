/*
 * Builds a vertical slide-in panel holding a close button over a list, and opens or closes it on
 * each toggleMenu call. On opening it rebuilds the list as a fixed entry of type 100, then
 * serverItems, then fixed entries 101 and 105, puts the activity's popup on screen and slides the
 * panel in from the left. On closing it slides the panel back out. The animating and shown flags
 * change only through the static setters, and toggleMenu reads them to ignore calls made
 * mid-slide. setMenuShown(false) also dismisses the popup.
 */
package cn.ralrotra.client91940.view;

import java.util.ArrayList;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.ImgTxtButton;
import unnamed.ActionItem;
import unnamed.ButtonFocusColorListener;
import unnamed.ButtonTouchColorListener;
import unnamed.ImageLoader;
import unnamed.MenuActionListener;
import unnamed.MenuAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuShowAnimationListener;
import unnamed.PagedProgressTask;

/**
 * The slide menu: the home entry, the server's menu items and the reload entry, shown in the
 * page's popup at the left while the page slides right.
 */
public class BaseMenuBar extends LinearLayout {
    /** The server's menu items, from the home page. */
    public static ArrayList<ActionItem> serverItems = new ArrayList<ActionItem>();

    private final BaseActivity activity;
    private final ImageLoader imageLoader;
    private final ListView list;
    private MenuActionListener actionListener;
    /**
     * True while the panel is out; it decides which branch toggleMenu takes.
     */
    private boolean menuShown;
    /**
     * While true, toggleMenu returns at once, so a second tap during a slide is dropped.
     */
    private boolean animating;
    /**
     * Seven tenths of the screen width, truncated by integer division, e.g. 1080 px gives 756.
     */
    public final int menuWidth;

    public BaseMenuBar(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFF37474F);
        imageLoader = new ImageLoader(activity);
        menuWidth = activity.screenWidth * 7 / 10;
        ImgTxtButton close = new ImgTxtButton(activity, R.drawable.menu_button, activity.getString(R.string.menu_collapse));
        close.setOnTouchListener(new ButtonTouchColorListener(close));
        close.setOnFocusChangeListener(new ButtonFocusColorListener(close));
        close.setOnClickListener(new MenuBarClickListener(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        list = new ListView(activity);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the menu, or closes it when open. It stays shut while the page is touch-locked. */
    public void toggleMenu() {
        // Nothing happens during a slide or while the page itself is moving.
        if (animating || BaseActivity.isMoving(activity))
            return;
        Animation animation;
        if (!menuShown) {
            // Opening also needs a touchable popup; closing skips this check.
            if (!activity.popup.isTouchable())
                return;
            // The list is rebuilt on every open, so changes to serverItems and the current page
            // title show up the next time the menu opens.
            ArrayList<ActionItem> items = new ArrayList<ActionItem>();
            items.add(fixed(100));
            items.addAll(serverItems);
            items.add(fixed(101));
            items.add(fixed(105));
            list.setAdapter(new MenuAdapter(this, activity, items, activity.titleText.getText().toString()));
            // The popup goes on screen first, at the top-left corner, so the panel is visible
            // while it slides in.
            activity.popup.showAtLocation(activity.mainLayout, Gravity.LEFT | Gravity.TOP, 0, 0);
            // Starts a full menu width off to the left and ends at its resting place.
            animation = new TranslateAnimation(-menuWidth, 0, 0, 0);
            animation.setAnimationListener(new MenuShowAnimationListener(this));
            // Passes the menu width and a tenth of it, positive when opening; e.g. 756 gives {756,
            // 75}, and the closing branch gives {756, -75}.
            new PagedProgressTask(activity).execute(new Integer[] { menuWidth, menuWidth / 10 });
        } else {
            animation = new TranslateAnimation(0, -menuWidth, 0, 0);
            animation.setAnimationListener(new MenuHideAnimationListener(this));
            new PagedProgressTask(activity).execute(new Integer[] { menuWidth, -menuWidth / 10 });
        }
        // Both slides last 300 ms.
        animation.setDuration(300);
        startAnimation(animation);
    }

    /**
     * Only actionType is set; every other field keeps the default that ActionItem gives it.
     */
    private static ActionItem fixed(int type) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        return item;
    }

    public static MenuActionListener getActionListener(BaseMenuBar bar) {
        return bar.actionListener;
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.imageLoader;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    /** Once the menu has slid away its popup closes. */
    public static void setMenuShown(BaseMenuBar bar, boolean shown) {
        bar.menuShown = shown;
        // Only hiding touches the popup; showing it is left to toggleMenu.
        if (!shown)
            bar.activity.popup.dismiss();
    }

    public static boolean isMenuShown(BaseMenuBar bar) {
        return bar.menuShown;
    }
}
