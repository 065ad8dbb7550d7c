/*
 * Parses one feed row from JSON into its writer, text, goods and post parts. All three parts are
 * built for every row, whatever its type, so readers pick the part that matches type.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One row of a home page's feed: goods the user shared (type 3) or a post (type 4), with the
 * user who wrote it.
 */
public class FeedItem implements Serializable {
    public int type;
    public User user;
    public String content;
    public Goods goods;
    public Post post;

    public FeedItem(JSONObject json) {
        type = json.optInt("type");
        // A missing object is replaced by an empty one, so user, goods and post are never null and
        // their text fields are empty.
        user = new User(json.has("user") ? json.optJSONObject("user") : new JSONObject());
        content = json.optString("content");
        goods = new Goods(json.has("goods") ? json.optJSONObject("goods") : new JSONObject());
        post = new Post(json.has("post") ? json.optJSONObject("post") : new JSONObject());
    }

    public static class User implements Serializable {
        public String avatarUrl;
        public String nickname;

        User(JSONObject json) {
            avatarUrl = json.optString("avatarUrl");
            nickname = json.optString("nickname");
        }
    }

    public static class Goods implements Serializable {
        public ArrayList<String> images;
        public String summary;
        public ActionItem action;

        Goods(JSONObject json) {
            // A missing or non-array "images" gives an empty list here.
            images = CardItem.strings(json.optJSONArray("images"));
            summary = json.optString("summary");
            // A missing action becomes one built from an empty object, so action is never null.
            action = new ActionItem(json.has("action") ? json.optJSONObject("action") : new JSONObject());
        }
    }

    /** A post; images is null when it has no picture list. */
    public static class Post implements Serializable {
        public String text;
        public boolean highlighted;
        public ArrayList<String> images;
        public ActionItem action;

        Post(JSONObject json) {
            text = json.optString("text");
            highlighted = json.optBoolean("highlighted");
            // Unlike Goods, a post without the key keeps null images, so null means no list and an
            // empty list means a list with no entries.
            images = json.has("images") ? CardItem.strings(json.optJSONArray("images")) : null;
            action = new ActionItem(json.has("action") ? json.optJSONObject("action") : new JSONObject());
        }
    }
}
