/*
 * Paints a light gray background that shows through the 2-pixel padding as a frame, and stretches
 * the picture to fill the inside without keeping its aspect ratio.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture inside a thin light frame.
 */
public class FrameImageView extends ImageView {

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setPadding(2, 2, 2, 2);
        setScaleType(ScaleType.FIT_XY);
    }
}
