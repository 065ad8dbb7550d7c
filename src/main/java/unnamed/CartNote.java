/*
 * Pairs a count with a remark, and the remark starts as an empty string.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

public final class CartNote {

    public int count;
    String remark;

    public CartNote(WeShopOrderCartView view) {
	this.remark = "";
    }
}
