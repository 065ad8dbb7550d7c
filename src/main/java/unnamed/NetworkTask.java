/*
 * Builds an intent for a new BaseActivity carrying the action and inner item, then starts it
 * plainly or for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.component.LayoutRelative;

/**
 * Opens a shop page that loads its own data from the server (my orders) in a new page host: plainly
 * in mode 0, otherwise for a result (60234). Such a page is not embedded, so the container is not
 * used.
 */
public final class NetworkTask {
    private final Context context;
    private final ActionItem actionItem;
    private final int openMode;
    private final InnerItem innerItem;

    /**
     * Container and params are not kept.
     */
    public NetworkTask(Context context, ActionItem actionItem, int openMode, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
    }

    public void execute(Object... params) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", actionItem);
        intent.putExtra("InnerItem", innerItem);
        // Without keepHistory the new page gets FLAG_ACTIVITY_NO_HISTORY and leaves the back stack
        // once the user moves on; setFlags replaces any flags set before.
        if (!actionItem.keepHistory)
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Any mode but 0, including -1 from a container launch, takes the for-result path, which
        // needs context to be an Activity for the cast.
        if (openMode == 0)
            context.startActivity(intent);
        else
            ((Activity) context).startActivityForResult(intent, 60234);
    }
}
