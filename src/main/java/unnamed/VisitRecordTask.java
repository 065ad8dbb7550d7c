/*
 * Reports a page visit to the server off the UI thread through ApiClient.recordVisit, passing the
 * URL and visit type given at construction.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client91940.BaseActivity;

/**
 * Tells the server that a web page was visited in the in-app browser.
 */
public final class VisitRecordTask extends AsyncTask<Void, Void, Void> {
    private final BaseActivity activity;
    private final String url;
    private final int type;

    public VisitRecordTask(BaseActivity activity, String url, int type) {
        this.activity = activity;
        this.url = url;
        this.type = type;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ApiClient.recordVisit(activity, url, type);
        } catch (Exception e) {
            ApiClient.log("VisitRecordTask", e.toString());
        }
        return null;
    }
}
