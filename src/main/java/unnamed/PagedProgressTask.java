/*
 * Moves the activity in steps. The background pass only counts the steps and publishes one
 * progress update per step; each update runs on the UI thread and calls BaseActivity.moveBy. The
 * moving flag is set before the run and cleared after it.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client91940.BaseActivity;

public final class PagedProgressTask extends AsyncTask {
    private BaseActivity activity;

    public PagedProgressTask(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    /**
     * The parameters are the total distance, then the signed step. The step must be non-zero,
     * because a zero step makes the division throw ArithmeticException.
     */
    protected final Object doInBackground(Object aobj[]) {
        Integer ainteger[] = (Integer[]) aobj;
        // The step count is the ceiling of total / |step|: 250 by 100 gives 2 with a remainder, so
        // 3 steps. A total of zero or less gives no steps and no movement.
        int i = ainteger[0].intValue() / Math.abs(ainteger[1].intValue());
        if (ainteger[0].intValue() % Math.abs(ainteger[1].intValue()) != 0)
            i++;
        for (int j = 0; j < i; j++)
            publishProgress(new Integer[] { ainteger[0], ainteger[1], Integer.valueOf(j + 1) });

        return null;
    }

    protected final void onPostExecute(Object obj) {
        BaseActivity.setMoving(activity, false);
        super.onPostExecute(obj);
    }

    // Moves by a full step, or by the remainder once the total is nearly used up
    protected final void onProgressUpdate(Object aobj[]) {
        Integer ainteger[] = (Integer[]) aobj;
        int i = ainteger[2].intValue();
        int j = Math.abs(ainteger[1].intValue());
        i *= j;
        j = ainteger[0].intValue() - i;
        if (ainteger[1].intValue() < 0) {
            // Example with a total of 250 and a step of -100: updates 1 and 2 leave 150 and 50 and
            // each move -100. Update 3 leaves -50 and moves -(100 - 50) = -50, so the moves add up
            // to -250.
            if (j <= 0)
                j = -(Math.abs(ainteger[1].intValue()) - Math.abs(j));
            else
                j = ainteger[1].intValue();
        } else if (j <= 0)
            j = Math.abs(ainteger[1].intValue()) - Math.abs(j);
        else
            j = ainteger[1].intValue();

        BaseActivity.moveBy(activity, j);
    }

    protected final void onPreExecute() {
        BaseActivity.setMoving(activity, true);
        // onPreExecute runs on the UI thread, so this raises that thread's priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
