package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client91940.HtmlModeActivity;

final class HtmlModeTouchListener implements View.OnTouchListener {
    final HtmlModeHolder owner;

    HtmlModeTouchListener(HtmlModeHolder holder) {
        owner = holder;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = false;
        switch (motionevent.getAction()) {
        case 0:
            HtmlModeActivity.setScreenIndex(owner.host.activity, (int) motionevent.getRawY());
            HtmlModeActivity.setLoadingFlag(owner.host.activity, true);
            HtmlModeActivity.setErrorFlag(owner.host.activity, false);
            break;

        case 2:
            // Drags the view and the close button vertically, kept inside the content height
            int i = (int) motionevent.getRawY();
            i -= HtmlModeActivity.getScreenIndex(owner.host.activity);
            int j = view.getLeft();
            int k = HtmlModeActivity.getCloseButton(owner.host.activity).getLeft();
            int l = view.getTop() + i;
            int i1 = view.getRight();
            int j1 = HtmlModeActivity.getCloseButton(owner.host.activity).getRight();
            int k1 = view.getBottom() + i;
            if (HtmlModeActivity.isLoadingFlag(owner.host.activity)
                    && (Math.abs(l - view.getTop()) > 5 || Math.abs(k1 - view.getBottom()) > 5)) {
                if (l < 0) {
                    k1 = 0 + view.getHeight();
                    l = 0;
                }
                if (k1 > HtmlModeActivity.getContentHeight(owner.host.activity)) {
                    k1 = HtmlModeActivity.getContentHeight(owner.host.activity);
                    l = k1 - view.getHeight();
                }
                view.layout(j, l, i1, k1);
                HtmlModeActivity.getCloseButton(owner.host.activity).layout(k, l, j1, k1);
                HtmlModeActivity.setScreenIndex(owner.host.activity, (int) motionevent.getRawY());
                HtmlModeActivity.setErrorFlag(owner.host.activity, true);
            }
            break;

        case 1:
            if (HtmlModeActivity.isErrorFlag(owner.host.activity)) {
                HtmlModeActivity.setLoadingFlag(owner.host.activity, false);
            } else if (owner.host.activity.webView.canGoBack()) {
                owner.host.activity.webView.goBack();
                flag = true;
            } else {
                (new AlertDialog.Builder(owner.host.activity)).setIcon(0x7f02009e).setTitle(0x7f070028)
                        .setMessage(0x7f0700bc).setPositiveButton(0x7f070025, new ExitConfirmListener(this))
                        .setNegativeButton(0x7f070026, new ExitCancelListener(this)).show();
            }
            break;
        }
        return flag;
    }
}
