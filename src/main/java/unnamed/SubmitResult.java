/*
 * Reads the submit reply with defaults: a missing StatusInfo becomes an empty object, needPay
 * becomes false and tids an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The reply to a cart submission: its status, whether the new trades are to be paid, and their
 * ids (comma-separated).
 */
public class SubmitResult {
    public ActionResult status;
    public boolean needPay;
    public String tids;

    public SubmitResult(JSONObject node) {
        JSONObject info = node.optJSONObject("StatusInfo");
        status = new ActionResult(info != null ? info : new JSONObject());
        needPay = node.optBoolean("needPay");
        // The ids are kept as one string; splitting them on commas is left to the reader.
        tids = node.optString("tids");
    }
}
