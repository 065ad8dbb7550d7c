/*
 * Reads the server's reply to a sent message into a status and the stored message.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The reply to a sent message: its status and the message as stored.
 */
public class MessageAddResult implements Serializable {
    public ActionResult status;
    public MessageItem item;

    /**
     * A missing StatusInfo or item is read from an empty object instead.
     */
    public MessageAddResult(JSONObject json) {
        status = new ActionResult(json.has("StatusInfo") ? json.optJSONObject("StatusInfo") : new JSONObject());
        item = new MessageItem(json.has("item") ? json.optJSONObject("item") : new JSONObject());
    }
}
