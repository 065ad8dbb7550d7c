package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A content page as the server sends it: its status, title, the original address it was taken
 * from ("" if none) and its body, detail.html.
 */
public class HtmlPageResult implements Serializable {
    public ActionResult status;
    public String title = "";
    public String orgUrl = "";
    public Detail detail = new Detail();

    public HtmlPageResult(JSONObject json) {
        status = new ActionResult(json.optJSONObject("StatusInfo"));
        title = json.optString("title");
        orgUrl = json.optString("orgUrl");
        JSONObject body = json.optJSONObject("detail");
        if (body != null)
            detail.html = body.optString("html");
    }

    /** The page body. */
    public static class Detail implements Serializable {
        public String html = "";
    }
}
