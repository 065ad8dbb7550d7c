package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.ralrotra.client91940.view.WeShopDetailPageView;

/**
 * Changes the detail layout height in fixed steps; the worker thread sleeps between steps and each
 * step is applied on the UI thread through onProgressUpdate.
 */
public final class HeightAnimTask extends AsyncTask {
    private WeShopDetailPageView page;

    HeightAnimTask(WeShopDetailPageView paramWeShopDetailPageView) {
        this.page = paramWeShopDetailPageView;
    }

    /**
     * Expects exactly [height, step]; any other length publishes nothing. Step count is
     * ceil(height / |step|), e.g. 100 / 15 gives 7.
     */
    private Void animate(Integer... paramVarArgs) {
        if (paramVarArgs.length == 2) {
            int i = paramVarArgs[0].intValue() / Math.abs(paramVarArgs[1].intValue());
            if (paramVarArgs[0].intValue() % Math.abs(paramVarArgs[1].intValue()) != 0) {
                i++;
            }
            for (int j = 0; j < i; j++) {
                publishProgress(new Integer[]{paramVarArgs[0], paramVarArgs[1], Integer.valueOf(j + 1)});
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException localInterruptedException1) {
                    localInterruptedException1.printStackTrace();
                }
            }
            // a positive step ends with a short bounce over a tenth of the height
            if (paramVarArgs[1].intValue() > 0) {
                // Quarter steps, first shrinking then growing back; height 200, step 15 gives l =
                // 20, quarter 3, 7 steps each way. Needs a step of at least 4, or the quarter is 0
                // and the division throws.
                int l = paramVarArgs[0].intValue() * 10 / 100;
                int i1 = l / Math.abs(paramVarArgs[1].intValue() / 4);
                if (l % Math.abs(paramVarArgs[1].intValue() / 4) != 0) {
                    i1++;
                }
                for (int i2 = 0; i2 < i1; i2++) {
                    publishProgress(new
                        Integer[]{Integer.valueOf(l),
                            Integer.valueOf(-paramVarArgs[1].intValue()
                                / 4), Integer.valueOf(i2 + 1)});
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException localInterruptedException2) {
                        localInterruptedException2.printStackTrace();
                    }
                }
                for (int i3 = 0; i3 < i1; i3++) {
                    publishProgress(new
                        Integer[]{Integer.valueOf(l),
                            Integer.valueOf(paramVarArgs[1].intValue() / 4), Integer.valueOf(i3 + 1)});
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException localInterruptedException3) {
                        localInterruptedException3.printStackTrace();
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
        // Runs before the flag flips, so the layout is hidden only when the flag was false.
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
        // With target 100, step 15 and index 7: j = 100 - 105 = -5, so the last delta is 15 - 5 =
        // 10.
        int i = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
        int j = arrayOfInteger[0].intValue() - i;
        // the last step is shortened so the total never passes the target
        int k;
        if (arrayOfInteger[1].intValue() < 0) {
            if (j > 0)
                k = arrayOfInteger[1].intValue();
            else
                k = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j));
        } else if (j > 0)
            k = arrayOfInteger[1].intValue();
        else
            k = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j);
        WeShopDetailPageView.setDetailHeight(page, k);
    }

    protected final
    void onPreExecute()
    {
        WeShopDetailPageView.setAnimating(page, true);
        // onPreExecute runs on the UI thread, so this priority applies to that thread.
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
