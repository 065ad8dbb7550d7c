/*
 * Reads a passport reply's StatusInfo; an absent one is read from an empty object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A passport reply: its StatusInfo (success and message).
 */
public class PasswordResult {
    public ActionResult status;

    public PasswordResult(JSONObject node) {
        JSONObject info = node.optJSONObject("StatusInfo");
        status = new ActionResult(info != null ? info : new JSONObject());
    }
}
