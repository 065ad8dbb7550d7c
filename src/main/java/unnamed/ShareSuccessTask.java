/*
 * Runs on ShareActivity's handler and shows the status message of the stored share result;
 * ShareRequestTask posts it when the server reports the share as unsuccessful.
 */
package unnamed;

import cn.ralrotra.client91940.ShareActivity;

final class ShareSuccessTask implements Runnable {
    private ShareRequestTask requestTask;

    ShareSuccessTask(ShareRequestTask sharerequesttask) {
        super();
        requestTask = sharerequesttask;
    }

    @Override
    public final void run() {
        ShareActivity.showMessage(requestTask.itemListener.activity, requestTask.itemListener.activity, ShareActivity.getShareResult(requestTask.itemListener.activity).status.message);
    }
}
