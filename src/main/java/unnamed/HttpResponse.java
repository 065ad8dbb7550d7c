package unnamed;

import org.json.JSONObject;

/**
 * The reply to adding a receiver: its status and the id the server gave the new receiver.
 */
public class HttpResponse {
    public ActionResult result;
    public long receiverId;

    public HttpResponse(JSONObject json) {
        result = new ActionResult(json.optJSONObject("StatusInfo"));
        receiverId = json.optLong("receiverId");
    }
}
