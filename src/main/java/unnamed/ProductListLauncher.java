package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.LayoutRelative;

/**
 * The action router: picks the loader task or screen for an action from its actionType. From a
 * page host the new page is opened for a result (60234), from other screens it is just started,
 * and with a container it is embedded there.
 */
public final class ProductListLauncher {
    public static final int MODULE_PAGE = 1;
    public static final int ACTION_FORM = 2;
    public static final int CONTENT_PAGE = 4;
    public static final int LOGIN = 60;
    public static final int REGISTER = 61;
    public static final int USER_INFO = 62;
    public static final int MANAGE_ACCOUNT = 63;
    public static final int WEB_LINK = 5;
    public static final int WEB_MODE = 6;
    public static final int PHONEGAP = 7;

    private ProductListLauncher() {
    }

    public static void launch(Activity activity, ActionItem item, InnerItem innerItem) {
        launchAction(activity, item, null, null, innerItem);
    }

    public static void launchAction(Activity activity, ActionItem item, LayoutRelative container, RelativeLayout.LayoutParams params, InnerItem innerItem) {
        int mode = container != null ? -1 : activity instanceof BaseActivity ? 1 : 0;
        switch (item.actionType) {
        case MODULE_PAGE:
            new PageLoadTask(activity, item, "", mode, innerItem, container, params).execute();
            break;
        case ACTION_FORM:
            new ActionLoadTask(activity, item, "", 0, mode, innerItem, container, params).execute();
            break;
        case CONTENT_PAGE:
            new PageOpenTask(activity, item, "", mode, innerItem, container, params).execute();
            break;
        case LOGIN:
            openScreen(activity, item, cn.ralrotra.client91940.LoginActivity.class, mode);
            break;
        case REGISTER:
            openScreen(activity, item, cn.ralrotra.client91940.RegActivity.class, mode);
            break;
        case USER_INFO:
            openScreen(activity, item, cn.ralrotra.client91940.UserInfoActivity.class, mode);
            break;
        case MANAGE_ACCOUNT:
            openScreen(activity, item, cn.ralrotra.client91940.ManageAccountActivity.class, mode);
            break;
        case WEB_LINK:
            cn.ralrotra.client91940.view.InnerWebView.open(activity, item, container, params, mode);
            break;
        case WEB_MODE:
        case PHONEGAP:
            new ShellOpenTask(activity, item, mode).execute();
            break;
        default:
            showError(activity, activity.getString(cn.ralrotra.client91940.R.string.error_getactionitem), null);
            break;
        }
    }

    /** Shows a failed result: its follow-up actions in a dialog screen, or a plain alert. */
    public static void showError(Activity activity, String message, ActionResult status) {
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }

    /** Opens a screen of its own for the action, for a result from a page host. */
    private static void openScreen(Activity activity, ActionItem item, Class<?> screen, int mode) {
        android.content.Intent intent = new android.content.Intent(activity, screen);
        intent.putExtra("ActionItem", item);
        intent.putExtra("isExtends", true);
        if (mode == 1)
            activity.startActivityForResult(intent, 60234);
        else
            activity.startActivity(intent);
    }
}
