/*
 * An ImageView that, when built as square, sets its measured height to its measured width.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * A grid cell's picture; a square one is as tall as it is wide.
 */
public class MyGridImageView extends ImageView {
    private final boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so the width is known; a 200 px wide square cell then
        // measures 200 by 200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (square)
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
