/*
 * Draws a centered row of page dots, the dot at pageIndex white and the rest gray; each setter
 * redraws the view.
 */
package cn.ralrotra.client91940.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a paged gallery; the current page's dot is filled.
 */
public class PointPageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int pageIndex;

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setPageIndex(int index) {
        pageIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height and centers are one height apart, so dots are half
        // as wide as their spacing: width 100, height 20 and 3 dots give radius 5 and centers at
        // 30, 50 and 70.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Left edge of the first dot's center so the row is centered; with no pages nothing is
        // drawn, and an index outside 0..pageCount-1 leaves every dot gray.
        float x = (getWidth() - step * (pageCount - 1)) / 2;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == pageIndex ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
