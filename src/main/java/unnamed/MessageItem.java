/*
 * Reads one chat message from its JSON fields, each taking org.json's opt default when the key is
 * absent.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One chat message: who wrote it (isSelf, userId, avatarUrl), its text, its time and the id of the
 * goods it shows (0 = none). An id of 0 marks the "load more" row.
 */
public class MessageItem implements Serializable {
    public int id;
    public boolean isSelf;
    public String userId = "";
    public String avatarUrl = "";
    public String content = "";
    public String time = "";
    public int imageId;

    /**
     * Leaves id at 0 and every string empty, so a bare item is the load-more row.
     */
    public MessageItem() {
    }

    public MessageItem(JSONObject json) {
        id = json.optInt("id");
        isSelf = json.optBoolean("isSelf");
        userId = json.optString("userId");
        avatarUrl = json.optString("avatarUrl");
        content = json.optString("content");
        time = json.optString("time");
        // A missing imageId reads as 0, meaning no goods shown.
        imageId = json.optInt("imageId");
    }
}
