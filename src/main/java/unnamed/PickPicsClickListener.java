/*
 * Opens the picture picker from the evaluation screen, passing the first cover picture and the
 * current selection and asking for a result under request code 60234. With no cover pictures it
 * posts ShowHintRunnable to the view's handler instead of opening the picker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPicsClickListener
        implements
        View.OnClickListener {
    /**
     * Package-visible so ShowHintRunnable can reach the page.
     */
    final WeShopEvaluationView view;

    public PickPicsClickListener(WeShopEvaluationView paramWeShopEvaluationView) {
        this.view = paramWeShopEvaluationView;
    }

    public final void onClick(View paramView) {
        // The size check guards the get(0) below.
        if (WeShopEvaluationView.getCoverPics(view).size() > 0) {
            Intent localIntent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
            ActionItem localActionItem = new ActionItem();
            localActionItem.actionType = ProductListLauncher.PICTURE_PICKER;
            localIntent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverPics(view).get(0));
            localIntent.putExtra("ActionItem", localActionItem);
            localIntent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));
            WeShopEvaluationView.getActivity(view).startActivityForResult(localIntent, 60234);
            return;
        }
        WeShopEvaluationView.getHandler(view).post(new ShowHintRunnable(this));
    }
}
