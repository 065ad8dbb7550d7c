/*
 * A Runnable started on its own thread that posts the receipt to the server and reports back on
 * the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import cn.ralrotra.client91940.BaseActivity;

/**
 * Confirms receipt of an order (actionParam OID=) on a worker thread. On success the page it ran
 * from gets result 60235, so it reloads; otherwise the message shows.
 */
public final class OrderReceiveTask implements Runnable {
    private final Activity activity;
    private final ActionItem item;

    public OrderReceiveTask(Activity activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            final ActionResult result = ApiClient.receiveOrder(activity, item.actionParam);
            // A host that is not a BaseActivity cannot take the result, so even a success message
            // goes through showError there.
            if (!result.success || !(activity instanceof BaseActivity)) {
                ProductListLauncher.showError(activity, result.message, result);
                return;
            }
            // The Toast and passResult must run on the UI thread, while this code runs on a worker
            // thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                    ((BaseActivity) activity).passResult(60235);
                }
            });
        } catch (Exception e) {
            ProductListLauncher.showError(activity, e.getMessage(), null);
        }
    }
}
