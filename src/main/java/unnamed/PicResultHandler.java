/*
 * Receives the picture picker's result for the evaluation screen and starts uploads for the chosen
 * pictures. A result for request 60234 with code 50000 replaces the selected list, then either
 * shows the empty view or rebuilds the grid adapter, moves the pictures container below the bottom
 * bar and starts an UploadPicTask for each picture not yet at 100 percent. Other request or result
 * codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicResultHandler
        implements
        ActivityResultCallback {
    private WeShopEvaluationView view;

    public PicResultHandler(WeShopEvaluationView paramWeShopEvaluationView) {
        this.view = paramWeShopEvaluationView;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        if ((requestCode == 60234) && (resultCode == 50000)) {
            ArrayList localPicsIntent = paramIntent.getParcelableArrayListExtra("SelectedPics");
            // Without the extra, the earlier selection is kept and drawn again.
            if (localPicsIntent != null) {
                WeShopEvaluationView.setSelectedPics(view, localPicsIntent);
            }
            // More than one entry is needed because the list ends with the add-button item; a list
            // holding only that item is treated as empty.
            if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
                WeShopEvaluationView.getEmptyView(view).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(view, new PicGridAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
                WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));
                RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getPicsContainer(view).getLayoutParams();
                // Rule 3 is RelativeLayout.BELOW, placing the container under the bottom bar.
                localLayoutParams.addRule(3, R.id.bottom_bar);
                WeShopEvaluationView.getPicsContainer(view).setLayoutParams(localLayoutParams);
                // the last grid item is the "add" button and is not uploaded
                for (int i = 0; i < -1 + WeShopEvaluationView.getPicAdapter(view).getCount(); i++) {
                    if (WeShopEvaluationView.getPicAdapter(view).getPic(i).progress != 100) {
                        // Each index below 100 gets its own task, whose constructor sets the item
                        // to progress 0 and not removable before any upload begins.
                        UploadPicTask localUploadPicTask = new UploadPicTask(view, i);
                        if (Build.VERSION.SDK_INT >= 11) {
                            // The tasks share AsyncTask's pool, so uploads run in parallel
                            // instead of on the serial executor that execute uses on API 11 and
                            // later.
                            localUploadPicTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            localUploadPicTask.execute(new Void[0]);
                        }
                    }
                }
            } else {
                WeShopEvaluationView.getEmptyView(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
            }

        }
    }
}
