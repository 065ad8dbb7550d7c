/*
 * Row view holder stored as the row's tag so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.ShareActivity;

public final class ShareItemHolder {
    ImageView icon;
    TextView label;

    ShareItemHolder(ShareActivity shareactivity) {
    }
}
