/*
 * Handles the evaluation submit button: hides the keyboard, refuses with a hint when the view has
 * no pictures, and otherwise joins the uploaded picture ids and hands them to SubmitRunnable on a
 * new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

public final class SubmitClickListener
        implements
        View.OnClickListener {
    final WeShopEvaluationView view;
    final ActionItem info;

    public SubmitClickListener(WeShopEvaluationView paramWeShopEvaluationView, ActionItem paramActionItem) {
        this.view = paramWeShopEvaluationView;
        this.info = paramActionItem;
    }

    public final void onClick(View paramView) {
        WeShopEvaluationView.getInputMethodManager(view).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(view).getWindowToken(), 0);
        if (!WeShopEvaluationView.hasPics(view)) {
            Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.hint_add_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        String str = "";
        // Takes the first picture id of each upload result, each followed by a comma, e.g. ids 11
        // and 12 give "11,12,"; no uploads give an empty string.
        for (int i = 0; i < WeShopEvaluationView.getUploadedPics(view).size(); i++) {
            str = str + ((UploadedPic) ((UploadResult) WeShopEvaluationView.getUploadedPics(view).get(i)).pics.get(0)).picId + ",";
        }
        new Thread(new SubmitRunnable(this, str)).start();
    }
}
