/*
 * Turns a push message into a router action, so that the OK button opens the pushed article or
 * goods page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client91940.AlarmAlert;
import cn.ralrotra.client91940.main;

/**
 * OK on the new-content alert: opens the content the message names (ZhuiType 1 an article, 2 a
 * goods page, ZhuiID its id) through the router, or the app's home for anything else. The alert
 * stays up while the content loads; the manifest marks it noHistory, so it goes once the page shows.
 */
public class AlarmOpenListener implements DialogInterface.OnClickListener {
    private final AlarmAlert alert;
    private final PushMessage message;

    public AlarmOpenListener(AlarmAlert alert, PushMessage message) {
        this.alert = alert;
        this.message = message;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (message.zhuiType == 1 || message.zhuiType == 2) {
            ActionItem item = new ActionItem();
            item.actionType = ProductListLauncher.CONTENT_PAGE;
            // Articles use view type 0 and goods view type 2, so ZhuiType 1 with ZhuiID 15 gives
            // the actionParam ArticleID=15.
            item.viewType = message.zhuiType == 1 ? 0 : 2;
            item.actionParam = (message.zhuiType == 1 ? "ArticleID=" : "GoodsID=") + message.zhuiId;
            // The pushed text becomes the page title.
            item.title = message.newContent;
            item.keepHistory = true;
            ProductListLauncher.launch(alert, item, null);
        } else {
            // Unlike the content branch, this branch finishes the alert at once after starting the
            // home screen.
            alert.startActivity(new Intent(alert, main.class));
            alert.finish();
        }
    }
}
