/*
 * Polling helper every test uses to wait for results posted back to the main thread.
 */
package cn.ralrotra.client91940;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until the app's worker threads have made a condition true. */
final class Wait {

    private Wait() {
    }

    /**
     * Idles before each check so posted results reach the views; fail throws, ending the loop
     * after about 15 seconds.
     */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
