/*
 * Posted by UploadPicTask when an upload throws: sets the picture at the task's index back to
 * progress 0 and removable, then redraws the grid so the delete button returns.
 */
package unnamed;

import cn.ralrotra.client91940.view.WeShopEvaluationView;

final class ResetUploadRunnable
        implements
        Runnable {
    private UploadPicTask task;

    ResetUploadRunnable(UploadPicTask paramUploadPicTask) {
        this.task = paramUploadPicTask;
    }

    public final void run() {
        WeShopEvaluationView.getPicAdapter(task.page).getPic(task.index).progress = 0;
        WeShopEvaluationView.getPicAdapter(task.page).getPic(task.index).removable = 1;
        WeShopEvaluationView.getPicAdapter(task.page).notifyDataSetChanged();
    }
}
