/*
 * Carries a title, a subtitle and an integer code as plain public fields.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopOrderCartView;

public final class CartSummary {

    public String subtitle;
    public String title;
    public int code;

    public CartSummary(WeShopOrderCartView view) {
    }
}
