/*
 * Clears the application's flag through MyApplication.setFlag when run; when that happens depends
 * on where the caller posts or schedules it.
 */
package unnamed;

import cn.ralrotra.client91940.MyApplication;

public final class DelayedFlagResetRunnable implements Runnable {
    private MyApplication application;

    public DelayedFlagResetRunnable(MyApplication myapplication) {
        application = myapplication;
    }

    public final void run() {
        MyApplication.setFlag(application, false);
    }
}
