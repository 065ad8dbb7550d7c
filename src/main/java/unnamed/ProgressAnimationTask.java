/*
 * Animates a distance in fixed steps: doInBackground publishes one value per step with a sleep
 * between steps. onProgressUpdate, on the UI thread, turns each value into the amount passed to
 * scrollHeader. The step count is rounded up and the last step is shortened so the moves add up to
 * the distance.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client91940.view.WeShopPersonalCenterView;

public final class ProgressAnimationTask extends AsyncTask {

    private WeShopPersonalCenterView view;

    ProgressAnimationTask(final WeShopPersonalCenterView view) {
        this.view = view;
    }

    // values: total distance, step size, number of the current step
    @Override
    protected final void onProgressUpdate(final Object[] values) {
        Integer[] paramArrayOfInteger = (Integer[]) values;
        // Example: distance 95, step -10. At step 9, j = 95 - 90 = 5, so the move is -10. At step
        // 10, j = -5, so the move is -(10 - 5) = -5. That gives nine moves of -10 and one of -5, a
        // total of -95.
        int i = Math.abs(paramArrayOfInteger[1].intValue()) * paramArrayOfInteger[2].intValue();
        int j = paramArrayOfInteger[0].intValue() - i;
        int k;
        if (paramArrayOfInteger[1].intValue() < 0) {
            if (j > 0)
                k = paramArrayOfInteger[1].intValue();
            else
                k = -(Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(j));
        }
        else {
            if (j > 0)
                k = paramArrayOfInteger[1].intValue();
            else
                k = Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(j);
        }
        WeShopPersonalCenterView.scrollHeader(this.view, k);
    }

    @Override
    protected final void onPreExecute() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(final Object[] paramArrayOfObjects) {
        return animateProgress((Integer[]) paramArrayOfObjects);
    }

    // Publishes one step every 10 ms until the whole distance is covered.
    private Void animateProgress(final Integer... paramArrayOfInteger) {
        // Ceiling of distance over step size: 95 / 10 = 9, plus 1 for the remainder, gives 10
        // steps. A distance of zero or less publishes nothing, and a step of 0 throws
        // ArithmeticException.
        int i = paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue());
        if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0)
            i++;
        for (int j = 0; ; j++) {
            if (j >= i)
                return null;
            publishProgress(new Integer[] { paramArrayOfInteger[0], paramArrayOfInteger[1], j + 1 });
            try {
                Thread.sleep(10L);
            } catch (InterruptedException localInterruptedException) {
                localInterruptedException.printStackTrace();
            }
        }
    }
}
