/*
 * Lets the user drag a view and its close button up and down inside HtmlModeActivity, and treats a
 * tap without a drag as a back action. A press records the raw Y and arms dragging. Each move of
 * more than 5 px shifts both views by the difference, clamped to the content height. A release
 * after a drag only disarms; a plain tap steps the web view back, or asks whether to exit when
 * there is no history. The activity's loading flag marks an armed drag and its error flag marks
 * that a move happened.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.HtmlModeActivity;
import cn.ralrotra.client91940.R;

final class HtmlModeTouchListener implements View.OnTouchListener {
    final HtmlModeHolder owner;

    HtmlModeTouchListener(HtmlModeHolder holder) {
        owner = holder;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = false;
        switch (motionevent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The raw screen Y is stored as the reference point that the next move is measured
            // from.
            HtmlModeActivity.setScreenIndex(owner.owner.activity, (int) motionevent.getRawY());
            HtmlModeActivity.setLoadingFlag(owner.owner.activity, true);
            HtmlModeActivity.setErrorFlag(owner.owner.activity, false);
            break;

        case MotionEvent.ACTION_MOVE:
            // Drags the view and the close button vertically, kept inside the content height
            int dy = (int) motionevent.getRawY();
            dy -= HtmlModeActivity.getScreenIndex(owner.owner.activity);
            int left = view.getLeft();
            int closeLeft = HtmlModeActivity.getCloseButton(owner.owner.activity).getLeft();
            int top = view.getTop() + dy;
            int right = view.getRight();
            int closeRight = HtmlModeActivity.getCloseButton(owner.owner.activity).getRight();
            int bottom = view.getBottom() + dy;
            // Top and bottom both shift by dy, so this tests |dy| > 5. The reference Y only
            // changes after a real move, so small jitters add up until they pass 5 px: with 100
            // stored, raw 104 does nothing and raw 108 moves by 8.
            if (HtmlModeActivity.isLoadingFlag(owner.owner.activity)
                    && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5)) {
                // Clamp at the top: with a height of 80 and a top of -10, the view is pinned to
                // 0..80.
                if (top < 0) {
                    bottom = 0 + view.getHeight();
                    top = 0;
                }
                // Clamp at the bottom: with a content height of 500, a bottom of 520 and a height
                // of 80, the view becomes 420..500. This check runs second, so a view taller than
                // the content ends up bottom-aligned.
                if (bottom > HtmlModeActivity.getContentHeight(owner.owner.activity)) {
                    bottom = HtmlModeActivity.getContentHeight(owner.owner.activity);
                    top = bottom - view.getHeight();
                }
                view.layout(left, top, right, bottom);
                // The close button keeps its own left and right edges but takes the view's new top
                // and bottom.
                HtmlModeActivity.getCloseButton(owner.owner.activity).layout(closeLeft, top, closeRight, bottom);
                HtmlModeActivity.setScreenIndex(owner.owner.activity, (int) motionevent.getRawY());
                HtmlModeActivity.setErrorFlag(owner.owner.activity, true);
            }
            break;

        case MotionEvent.ACTION_UP:
            // A release after a drag only disarms, so the drag is not also treated as a tap.
            if (HtmlModeActivity.isErrorFlag(owner.owner.activity)) {
                HtmlModeActivity.setLoadingFlag(owner.owner.activity, false);
            } else if (owner.owner.activity.webView.canGoBack()) {
                owner.owner.activity.webView.goBack();
                flag = true;
            } else {
                (new AlertDialog.Builder(owner.owner.activity)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title)
                        .setMessage(R.string.exit_message).setPositiveButton(R.string.exit_confrim_yes, new ExitConfirmListener(this))
                        .setNegativeButton(R.string.exit_confrim_no, new ExitCancelListener(this)).show();
            }
            break;
        }
        // True only after a back navigation, so only that path consumes the event.
        return flag;
    }
}
