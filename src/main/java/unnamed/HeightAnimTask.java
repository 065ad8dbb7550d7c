/*
 * Animates the height of the detail page's collapsible section off the UI thread. The task takes a
 * target distance and a signed step, sleeps between steps in doInBackground and publishes one
 * progress triple per step, which onProgressUpdate turns into a height delta for setDetailHeight.
 * Positive steps get an extra shrink-and-grow bounce. onPreExecute sets the animating flag that
 * DetailToggleListener checks, and onPostExecute hides the section if needed, flips the expanded
 * flag and clears the animating flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.ralrotra.client91940.view.WeShopDetailPageView;

public final class HeightAnimTask extends AsyncTask {
    private WeShopDetailPageView page;

    HeightAnimTask(WeShopDetailPageView paramWeShopDetailPageView) {
        this.page = paramWeShopDetailPageView;
    }

    /**
     * Expects exactly two values, the target distance and the step; any other count publishes
     * nothing, yet onPostExecute still flips the state.
     */
    private Void animate(Integer... paramVarArgs) {
        if (paramVarArgs.length == 2) {
            // Step count is the ceiling of distance over step size, e.g. 100 / 15 is 6 with a
            // remainder, so 7 steps.
            int steps = paramVarArgs[0].intValue() / Math.abs(paramVarArgs[1].intValue());
            if (paramVarArgs[0].intValue() % Math.abs(paramVarArgs[1].intValue()) != 0) {
                steps++;
            }
            for (int j = 0; j < steps; j++) {
                // Each triple is the target, the signed step and the 1-based step index.
                publishProgress(new Integer[]{paramVarArgs[0], paramVarArgs[1], Integer.valueOf(j + 1)});
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // a positive step ends with a short bounce over a tenth of the height
            if (paramVarArgs[1].intValue() > 0) {
                // Quarter steps, first shrinking then growing back; height 200, step 15 gives bounce =
                // 20, quarter 3, 7 steps each way. Needs a step of at least 4, or the quarter is 0
                // and the division throws.
                int bounce = paramVarArgs[0].intValue() * 10 / 100;
                int bounceSteps = bounce / Math.abs(paramVarArgs[1].intValue() / 4);
                if (bounce % Math.abs(paramVarArgs[1].intValue() / 4) != 0) {
                    bounceSteps++;
                }
                for (int i2 = 0; i2 < bounceSteps; i2++) {
                    // The first pass sends the negated quarter step against the bounce target,
                    // moving the height opposite to the main run; the second pass reverses it with
                    // the same count.
                    publishProgress(new
                        Integer[]{Integer.valueOf(bounce),
                            Integer.valueOf(-paramVarArgs[1].intValue()
                                / 4), Integer.valueOf(i2 + 1)});
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (int i3 = 0; i3 < bounceSteps; i3++) {
                    publishProgress(new
                        Integer[]{Integer.valueOf(bounce),
                            Integer.valueOf(paramVarArgs[1].intValue() / 4), Integer.valueOf(i3 + 1)});
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    protected final
    Object doInBackground
            (Object[] paramArrayOfObject)
    {
        return animate
                ((Integer[]) paramArrayOfObject);
    }

    protected final
    void onPostExecute
            (Object paramVoid)
    {
        // The check runs before the flip, so the section is hidden when the flag was off at the
        // start, which is the negative-step run.
        if (!WeShopDetailPageView.isExpanded(this.page))
            WeShopDetailPageView.getDetailLayout(this.page).setVisibility(View.INVISIBLE);
        WeShopDetailPageView.setExpanded(page, Boolean.valueOf(!WeShopDetailPageView.isExpanded(this.page).booleanValue()));
        WeShopDetailPageView.setAnimating(page, false);
        super.onPostExecute((Void) paramVoid);
    }

    protected final
    void onProgressUpdate
            (Object[] paramArrayOfObject)
    {
        Integer[] arrayOfInteger = (Integer[]) paramArrayOfObject;
        // With target 100, step 15 and index 7: left = 100 - 105 = -5, so the last delta is 15 - 5 =
        // 10.
        int done = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
        int left = arrayOfInteger[0].intValue() - done;
        // the last step is shortened so the total never passes the target
        int delta;
        // A negative step keeps its sign on the shortened last delta: target 100, step -15, index
        // 7 gives done 105, left -5 and delta -(15 - 5) = -10.
        if (arrayOfInteger[1].intValue() < 0) {
            if (left > 0)
                delta = arrayOfInteger[1].intValue();
            else
                delta = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(left));
        } else if (left > 0)
            delta = arrayOfInteger[1].intValue();
        else
            delta = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(left);
        WeShopDetailPageView.setDetailHeight(page, delta);
    }

    protected final
    void onPreExecute()
    {
        // The flag is set before doInBackground starts, so DetailToggleListener ignores taps for
        // the whole run.
        WeShopDetailPageView.setAnimating(page, true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
