/*
 * Opens the phone dialer for the card shown in MapCardActivity when the phone row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client91940.MapCardActivity;

final class DialClickListener implements android.view.View.OnClickListener {
    private MapCardRunnable parent;

    DialClickListener(MapCardRunnable mapcardrunnable) {
        parent = mapcardrunnable;
    }

    public final void onClick(View view) {
        // The number is read from the card at click time and prefixed with tel:; ACTION_DIAL only
        // fills in the dialer and does not place the call.
        Uri uri = Uri.parse((new StringBuilder()).append("tel:").append(MapCardActivity.getCard(parent.activity).phone).toString());
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        parent.activity.startActivity(intent);
    }
}
