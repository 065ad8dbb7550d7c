/*
 * Runs one image-source request off the UI thread and turns the reply into a generated HTML page.
 * The activity's progress bar starts before the request. Any exception is logged and becomes a
 * null result, so onPostExecute treats a network failure and a refused reply the same way.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client91940.ImageViewerActivity;
import cn.ralrotra.client91940.R;

/**
 * Asks the server for an image source's pictures and shows them, one under another at the
 * screen's width, in the viewer's web view; a failure shows the retry view with its message.
 */
public final class ImageViewerLoadTask extends AsyncTask {
    private final ImageViewerActivity activity;
    private final String source;

    public ImageViewerLoadTask(ImageViewerActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    protected void onPreExecute() {
        activity.setProgressBarVisibility(true);
        activity.setProgress(0);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return ApiClient.requestImageSource(activity, source);
        } catch (Exception e) {
            ApiClient.log("ImageViewerLoadTask", String.valueOf(e));
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        JSONObject reply = (JSONObject) result;
        // The reply counts as good only when StatusInfo exists and its success flag is true; a
        // missing flag reads as false.
        JSONObject status = reply == null ? null : reply.optJSONObject("StatusInfo");
        if (status == null || !status.optBoolean("success")) {
            // 10000 is the end value of the window progress bar, so this completes the bar instead
            // of leaving it running.
            activity.setProgress(10000);
            String message = status == null ? "" : status.optString("message");
            // Falls back to the generic load-error string when the server gave no message.
            activity.retryText.setText(message.length() > 0 ? message : activity.getString(R.string.exception_getinfo));
            activity.retryView.setVisibility(View.VISIBLE);
            return;
        }
        activity.retryView.setVisibility(View.GONE);
        activity.setTitle(reply.optString("title"));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0;background:#000\">");
        JSONArray images = reply.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            html.append("<img style=\"display:block;width:100%;margin-bottom:4px\" src=\"")
                    .append(ApiClient.getImageUrl(activity, images.optString(i), width).replace("&", "&amp;")).append("\"/>");
        }
        html.append("</body></html>");
        activity.webView.loadDataWithBaseURL(UrlHelper.getBaseUrl(activity, ""), html.toString(), "text/html", "utf-8", null);
    }
}
