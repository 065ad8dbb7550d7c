/*
 * Inflates the poster module layout into this container and exposes the poster image view found
 * there through the public image field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.FrameImageView;
import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.R;

/**
 * 海报布局的存根 View
 *
 */

public final class PosterFrameLayout extends LinearLayout {
	
    public FrameImageView image;

    public PosterFrameLayout(ModulePageLayout modulepagelayout, Context context) {
        super(context);
        inflate(context, R.layout.module_poster, this);  // 将 XML 文件定义的布局实例化到 this 对象中
        // The lookup must follow inflate, because the view exists only once the layout is
        // attached.
        image = (FrameImageView)findViewById(R.id.module_poster);
    }
}
