/*
 * Reads one conversation entry from JSON. Every field is filled with optInt or optString, so a
 * missing key gives 0 or an empty string and never null. The field initialisers are always
 * overwritten by the constructor.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One conversation in the list: the contact (id, title, imageUrl), the last message and its time,
 * the unread count, and the chat's query (actionParam).
 */
public class LastMessage implements Serializable {
    public int id;
    public String title = "";
    public int unreadCount;
    public String content = "";
    public String time = "";
    public String imageUrl = "";
    public String actionParam = "";

    public LastMessage(JSONObject json) {
        id = json.optInt("id");
        title = json.optString("title");
        unreadCount = json.optInt("unreadCount");
        content = json.optString("content");
        time = json.optString("time");
        imageUrl = json.optString("imageUrl");
        actionParam = json.optString("actionParam");
    }
}
