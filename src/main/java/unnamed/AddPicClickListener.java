/*
 * Handles a tap on the add button at the end of the evaluation picture grid by opening the picture
 * picker screen for a result. It reaches the page through the owning PicGridAdapter and gives the
 * picker the first cover picture plus the current selection.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPicClickListener implements View.OnClickListener {
    private PicGridAdapter adapter;

    AddPicClickListener(PicGridAdapter paramPicGridAdapter) {
        this.adapter = paramPicGridAdapter;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(WeShopEvaluationView.getActivity(adapter.page), BaseActivity.class);
        ActionItem localActionItem = new ActionItem();
        localActionItem.actionType = ProductListLauncher.PICTURE_PICKER;
        localIntent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverPics(adapter.page).get(0));
        localIntent.putExtra("ActionItem", localActionItem);
        localIntent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.page));
        // Request code 60234 is the one PicResultHandler matches when the picker returns.
        WeShopEvaluationView.getActivity(adapter.page).startActivityForResult(localIntent, 60234);
    }
}
