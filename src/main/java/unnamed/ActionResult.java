/*
 * Parses a server reply's status object into public fields, either from a JSONObject or from its
 * text. Absent keys leave false, zero or empty values, and the follow-up actions go through
 * ActionItem.list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The StatusInfo part of a server reply: success, message and the follow-up actions.
 */
public class ActionResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
    public boolean hideRetry;
    public int returnCode;
    public String status = "";

    public ActionResult(JSONObject status) {
        success = status.optBoolean("success");
        message = status.optString("message");
        actionItems = ActionItem.list(status.optJSONArray("actionItems"));
        hideRetry = status.optBoolean("hideRetry");
        returnCode = status.optInt("returnCode");
        // When the reply has no status key, the message doubles as the status text.
        this.status = status.optString("status", message);
    }

    public ActionResult(String status) throws JSONException {
        this(new JSONObject(status));
    }
}
