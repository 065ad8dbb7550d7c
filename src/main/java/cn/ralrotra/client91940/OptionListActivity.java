/*
 * Builds the options screen. onCreate reads the isFromUserInfo extra, sets the header, and
 * replaces the base layout's content with an OptionListLayout that is handed this activity.
 * initOptionList expects listView to be set already; it fills the list with four rows, each tagged
 * with a type number, and gives the adapter the activity as well. getProgressDialog creates the
 * loading dialog on first use and returns the same one afterwards.
 */
package cn.ralrotra.client91940;

import java.util.ArrayList;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import unnamed.LoadingDialog;
import unnamed.MenuItemData;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options list opened from the slide menu: notification settings, update check, account and
 * shop logout. The shop logout closes it with result 10099.
 */
public class OptionListActivity extends BaseActivity {
    public ListView listView;
    /**
     * Created while the activity is constructed, so it is bound to the UI thread's looper and
     * runnables posted to it run there.
     */
    public Handler handler = new Handler();
    /** Whether rows 1 to 5 show the next icon (icon_menu{N+1}); this list gives each row its own. */
    public boolean shiftMenuIcons;
    /** Passed back with the logout result: the list was opened from the account screen. */
    public boolean isFromUserInfo;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        setHeaderTitle(getString(R.string.menu_options), null);
        // Removes whatever the base layout put in mainLayout, so the options layout is its only
        // content.
        mainLayout.removeAllViews();
        mainLayout.addView(new OptionListLayout(this, this));
    }

    /** Fills the list with the rows and the types their clicks act on. */
    public static void initOptionList(OptionListActivity activity) {
        ArrayList<MenuItemData> list = new ArrayList<MenuItemData>();
        // The last argument is the row's type (2, 3, 5, 7). It is not the row's position, so
        // reordering these lines changes the order but not what each click acts on.
        list.add(new MenuItemData(activity, activity.getString(R.string.option_notification), 2));
        list.add(new MenuItemData(activity, activity.getString(R.string.option_update), 3));
        list.add(new MenuItemData(activity, activity.getString(R.string.manage_account_title), 5));
        list.add(new MenuItemData(activity, activity.getString(R.string.option_shop_logout), 7));
        // listView must already be assigned, or this line throws a NullPointerException.
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, list));
    }

    public static Dialog getProgressDialog(OptionListActivity activity) {
        // Lazy creation means every show and dismiss acts on one dialog instance.
        if (activity.progressDialog == null)
            activity.progressDialog = LoadingDialog.create(activity);
        return activity.progressDialog;
    }
}
