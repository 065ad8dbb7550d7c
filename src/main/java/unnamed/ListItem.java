/*
 * Parses one list row. The action list comes from ActionItem.list, and the detail object is always
 * created, even when the reply has no detail key, in which case all its parts are null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One row of a server list: picture, title, a line of text and the actions a tap opens (the first).
 */
public class ListItem implements Serializable {
    public String title;
    public String text;
    public String imageUrl;
    public ArrayList<ActionItem> items;
    /** Its place on the map and its shake cards. */
    public ItemDetail detail;

    public ListItem(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        imageUrl = json.optString("imageUrl");
        items = ActionItem.list(json.optJSONArray("items"));
        detail = new ItemDetail(json.optJSONObject("detail"));
    }
}
