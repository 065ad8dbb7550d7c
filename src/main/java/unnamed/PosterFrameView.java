/*
 * Inflates the poster module layout into this container and keeps the frame image view it contains
 * in the public image field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client91940.component.FrameImageView;
import cn.ralrotra.client91940.component.ModulePageLayout;
import cn.ralrotra.client91940.R;

/**
 * PosterFrameView.java
 *
 */

public final class PosterFrameView extends LinearLayout
{
    public FrameImageView image;

    public PosterFrameView(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.module_poster, this);
        image = (FrameImageView)findViewById(R.id.module_poster);
    }
}
