/*
 * Posted to ShareActivity's handler when ShareRequestTask throws; shows the exception's message
 * through ShareActivity.showMessage on the UI thread.
 */
package unnamed;

import cn.ralrotra.client91940.ShareActivity;

final class ShareErrorTask implements Runnable {
    private ShareRequestTask requestTask;
    private Exception error;

    ShareErrorTask(ShareRequestTask sharerequesttask, Exception exception) {
        super();
        requestTask = sharerequesttask;
        error = exception;
    }

    @Override
    public final void run() {
        ShareActivity.showMessage(requestTask.itemListener.activity, requestTask.itemListener.activity, error.getMessage());
    }
}
