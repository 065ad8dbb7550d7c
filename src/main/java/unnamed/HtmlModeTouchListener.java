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
            HtmlModeActivity.setScreenIndex(owner.owner.activity, (int) motionevent.getRawY());
            HtmlModeActivity.setLoadingFlag(owner.owner.activity, true);
            HtmlModeActivity.setErrorFlag(owner.owner.activity, false);
            break;

        case MotionEvent.ACTION_MOVE:
            // Drags the view and the close button vertically, kept inside the content height
            int i = (int) motionevent.getRawY();
            i -= HtmlModeActivity.getScreenIndex(owner.owner.activity);
            int j = view.getLeft();
            int k = HtmlModeActivity.getCloseButton(owner.owner.activity).getLeft();
            int l = view.getTop() + i;
            int i1 = view.getRight();
            int j1 = HtmlModeActivity.getCloseButton(owner.owner.activity).getRight();
            int k1 = view.getBottom() + i;
            if (HtmlModeActivity.isLoadingFlag(owner.owner.activity)
                    && (Math.abs(l - view.getTop()) > 5 || Math.abs(k1 - view.getBottom()) > 5)) {
                if (l < 0) {
                    k1 = 0 + view.getHeight();
                    l = 0;
                }
                if (k1 > HtmlModeActivity.getContentHeight(owner.owner.activity)) {
                    k1 = HtmlModeActivity.getContentHeight(owner.owner.activity);
                    l = k1 - view.getHeight();
                }
                view.layout(j, l, i1, k1);
                HtmlModeActivity.getCloseButton(owner.owner.activity).layout(k, l, j1, k1);
                HtmlModeActivity.setScreenIndex(owner.owner.activity, (int) motionevent.getRawY());
                HtmlModeActivity.setErrorFlag(owner.owner.activity, true);
            }
            break;

        case MotionEvent.ACTION_UP:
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
        return flag;
    }
}
