/*
 * Builds the share screen in code. It reads the ActionItem and Title extras, falling back to an
 * empty item and "", lists three targets with type numbers 1 to 3, and hands clicks to
 * ShareItemClickListener. The click side works only through the static accessors. It reads the
 * action, title, image address and description, flips the sharing flag, keeps the progress dialog
 * and the last ApiResult, and uses handler to return to the UI thread. This class itself never
 * reads sharing, shareResult or progressDialog; it only stores them for that code.
 */
package cn.ralrotra.client91940;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.LoadingDialog;
import unnamed.NoOpDialogListener2;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;
import unnamed.ShareListAdapter;

/**
 * Lists the share targets for a page (extras ActionItem and Title); types 1 and 2 are WeChat.
 */
public class ShareActivity extends Activity {
    /**
     * Filled only in onCreate, in display order, so a list position maps to the item at the same
     * index here.
     */
    private List<ShareItem> shareItems = new ArrayList<ShareItem>();
    private LoadingDialog progressDialog;
    private boolean sharing;
    private ActionItem shareAction;
    private String shareTitle;
    private ApiResult shareResult;
    /**
     * Created during construction, so it is bound to the UI thread's looper.
     */
    private final Handler handler = new Handler();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is called at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareAction = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // The fallback lets the accessors below read its fields without a null check on the item.
        if (shareAction == null)
            shareAction = new ActionItem();
        shareTitle = getIntent().getStringExtra("Title");
        // The fallback means getShareTitle never returns null.
        if (shareTitle == null)
            shareTitle = "";
        // The last argument is the target type the click side reads. Rows appear in the order
        // added, so position 0 is type 1 and position 2 is type 3.
        shareItems.add(new ShareItem(this, R.drawable.share_wechat, getString(R.string.share_wechat), 1));
        shareItems.add(new ShareItem(this, R.drawable.share_moments, getString(R.string.share_moments), 2));
        shareItems.add(new ShareItem(this, R.drawable.share_weibo, getString(R.string.share_weibo), 3));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.share_title);
        title.setTextSize(18);
        title.setPadding(20, 20, 20, 20);
        root.addView(title);
        listView = new ListView(this);
        listView.setAdapter(new ShareListAdapter(this, this, shareItems));
        listView.setOnItemClickListener(new ShareItemClickListener(this));
        // The list fills all the height left under the title.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    public static ApiResult getShareResult(ShareActivity activity) {
        return activity.shareResult;
    }

    public static void setShareResult(ShareActivity activity, ApiResult result) {
        activity.shareResult = result;
    }

    public static List<ShareItem> getShareItems(ShareActivity activity) {
        return activity.shareItems;
    }

    public static void showMessage(ShareActivity activity, Context context, String message) {
        // The dialog is built on the given context, which need not be this activity. The OK
        // listener is always given this activity.
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new NoOpDialogListener2(activity)).show();
    }

    public static void setProgressDialog(ShareActivity activity, LoadingDialog dialog) {
        activity.progressDialog = dialog;
    }

    public static LoadingDialog getProgressDialog(ShareActivity activity) {
        return activity.progressDialog;
    }

    public static boolean isSharing(ShareActivity activity) {
        return activity.sharing;
    }

    public static void setSharing(ShareActivity activity, boolean sharing) {
        activity.sharing = sharing;
    }

    public static ActionItem getShareAction(ShareActivity activity) {
        return activity.shareAction;
    }

    public static String getShareTitle(ShareActivity activity) {
        return activity.shareTitle;
    }

    /** The picture shared with the page: the action's icon. */
    public static String getShareImageUrl(ShareActivity activity) {
        // Returns "" instead of null, so the shared content never carries a null picture address.
        return activity.shareAction.iconUrl == null ? "" : activity.shareAction.iconUrl;
    }

    /** The text shared with the page: the action's title. */
    public static String getShareDescription(ShareActivity activity) {
        // Same rule as the image address: a null title becomes "".
        return activity.shareAction.title == null ? "" : activity.shareAction.title;
    }

    public static Handler getHandler(ShareActivity activity) {
        return activity.handler;
    }
}
