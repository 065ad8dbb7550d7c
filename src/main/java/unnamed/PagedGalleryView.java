/*
 * Inflates the gallery layout with its point page indicator visible and the indicator container
 * hidden. It then registers itself with the page by appending an entry to both the touching list
 * and the at-first list. The resulting slot index is what the touch listener, the selection
 * listener and the timer task use to reach this gallery's flags.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyGallery;
import cn.ralrotra.client91940.component.PointPageView;
import cn.ralrotra.client91940.R;

/**
 * 翻页滚动 View 对象的持有者
 *
 */

public final class PagedGalleryView extends LinearLayout
{

    boolean forward;
    int index;
    public MyGallery gallery;
    private RelativeLayout indicatorContainer;
    final ModulePageLayout layout;
    public PointPageView pageIndicator;

    public PagedGalleryView(ModulePageLayout pageLayout, Context context) {
        super(context);
        
        forward = true;
        layout = pageLayout;
        inflate(context, R.layout.module_gallery, this);
        gallery = (MyGallery)findViewById(R.id.module_gallery);
        indicatorContainer = (RelativeLayout)findViewById(R.id.module_gallery_indicator);
        pageIndicator = (PointPageView)findViewById(R.id.module_gallery_points);
        pageIndicator.setVisibility(View.VISIBLE);
        indicatorContainer.setVisibility(View.GONE);
		// 标识图片间的间隔大小
        gallery.setSpacing(-1);
        
        ModulePageLayout.getTouchingFlags(pageLayout).add(Boolean.valueOf(false));
        ModulePageLayout.getAtFirstFlags(pageLayout).add(Boolean.valueOf(true));
        
        // The new entry is the last one in the touching list. Both lists grow together, so this
        // index fits both.
        index = ModulePageLayout.getTouchingFlags(pageLayout).size() - 1;
        gallery.setOnTouchListener(new PagedGalleryTouchListener(this, pageLayout));
        
    }

    /**
     * Moves the point indicator to page i; the selection listener passes the gallery's selected
     * position.
     */
    public final void setPage(int i) {
        pageIndicator.setPageIndex(i);
    }

}
