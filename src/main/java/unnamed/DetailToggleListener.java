/*
 * Toggles the collapsible detail section of the shop detail page. Taps are ignored while an
 * animation runs; otherwise the arrow is turned and a HeightAnimTask moves the section by its
 * current height in steps of 15 or -22, and that task flips the expanded flag when done.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client91940.view.WeShopDetailPageView;

public final class DetailToggleListener
        implements
        View.OnClickListener {
    private WeShopDetailPageView page;

    public DetailToggleListener(WeShopDetailPageView paramWeShopDetailPageView) {
        this.page = paramWeShopDetailPageView;
    }

    public final void onClick(View paramView) {
        if (WeShopDetailPageView.isAnimating(page)) {
            return;
        }
        // With the flag set, the layout is shown first and the positive step of 15 is used, which
        // also gets HeightAnimTask's bounce.
        if (WeShopDetailPageView.isExpanded(page)) {
            WeShopDetailPageView.getDetailLayout(page).setVisibility(View.VISIBLE);
            // setRotation exists only from API 11, so older devices keep the arrow unrotated.
            if (Build.VERSION.SDK_INT >= 11) {
                WeShopDetailPageView.getArrowView(page).setRotation(180.0F);
            }
            new HeightAnimTask(this.page).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getDetailLayout(this.page).getHeight())),
                    Integer.valueOf(15)});
            return;
        }
        if (Build.VERSION.SDK_INT >= 11) {
            WeShopDetailPageView.getArrowView(page).setRotation(360.0F);
        }
        // The negative step makes HeightAnimTask send negative deltas and skip the bounce.
        new HeightAnimTask(page).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getDetailLayout(page).getHeight())),
                Integer.valueOf(-22)});
    }
}
