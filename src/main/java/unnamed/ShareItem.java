/*
 * One row of the share list: icon resource, label and share type; types 1 and 2 need wxApi's app
 * installed.
 */
package unnamed;

import cn.ralrotra.client91940.ShareActivity;

public final class ShareItem {
    Integer iconRes;
    String label;
    int type;

    public ShareItem(ShareActivity shareactivity, Integer iconRes, String label, int type) {
        this.iconRes = iconRes;
        this.label = label;
        this.type = type;
    }
}
