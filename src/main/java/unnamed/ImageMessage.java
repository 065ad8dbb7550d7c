/*
 * Reads one goods entry from a JSON reply; missing keys give id 0 and empty strings, and the price
 * text is handed to Money as it stands.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The goods a chat message shows: its picture, title and price, found by id.
 */
public class ImageMessage implements Serializable {
    public int id;
    public String imageUrl = "";
    public String title = "";
    public Money detail;

    public ImageMessage(JSONObject json) {
        id = json.optInt("id");
        imageUrl = json.optString("imageUrl");
        title = json.optString("title");
        detail = new Money(json.optString("price"));
    }
}
