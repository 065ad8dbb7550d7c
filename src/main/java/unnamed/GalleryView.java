/*
 * Inflates the shared gallery layout with its indicator strip hidden, then registers the gallery
 * with the page. It appends one entry to each of the page's touching and at-first lists and keeps
 * the new slot as index. The touch and selection listeners, and the auto-play task, read and write
 * those slots through index and layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.component.MyGallery;
import cn.ralrotra.client91940.R;

/**
 * 内容项 View 对象的持有者
 * GalleryView.java
 *
 */

public final class GalleryView extends LinearLayout
{
	final ModulePageLayout layout;
	
    boolean forward;  // 是否处于正向滚动的状态
	int index;  // 索引，标识是正在第几个 Holder
	
	public MyGallery gallery;
	private RelativeLayout indicatorContainer;
	
	public GalleryView(ModulePageLayout layout, Context context) {
		super(context);
		forward = true;
		this.layout = layout;
		inflate(context, R.layout.module_gallery, this);
		gallery = (MyGallery)findViewById(R.id.module_gallery);
		indicatorContainer = (RelativeLayout)findViewById(R.id.module_gallery_indicator);
		indicatorContainer.setVisibility(View.GONE);
		gallery.setSpacing(-1);
		ModulePageLayout.getTouchingFlags(layout).add(Boolean.valueOf(false));
		ModulePageLayout.getAtFirstFlags(layout).add(Boolean.valueOf(true));
		// The index is the last slot of the touching list. Both lists must grow in step so the
		// same index also addresses the at-first list.
		index = ModulePageLayout.getTouchingFlags(layout).size() - 1;
		gallery.setOnTouchListener(new GalleryTouchListener(this, layout));
		gallery.setOnItemSelectedListener(new GallerySelectListener(this, layout));
	}
}
