/*
 * Records, on touch, the position of the row whose note input was touched in the adapter's
 * focusedPosition.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers which row's note input was touched, so it keeps the focus when the rows are bound again.
 */
final class CartFocusTouchListener implements View.OnTouchListener {
    private final OrderCartAdapter adapter;
    private final int position;

    CartFocusTouchListener(OrderCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.focusedPosition = position;
        // Returning false leaves the touch unconsumed, so the input still gets it and can take
        // focus.
        return false;
    }
}
