/*
 * Reads the status and user key from a reply; a missing StatusInfo becomes an empty object, and a
 * missing userKey an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The reply to a shop log-in by phone and SMS code: its status and the shop user key.
 */
public class LoginResult2 {
    public ActionResult status;
    public String userKey;

    public LoginResult2(JSONObject json) {
        status = new ActionResult(json.optJSONObject("StatusInfo") != null ? json.optJSONObject("StatusInfo") : new JSONObject());
        userKey = json.optString("userKey");
    }
}
