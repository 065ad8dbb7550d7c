/*
 * Parses one module item, with its link nested up to two targets deep and its tap actions, and
 * lists a JSON array of such items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of a module: its title, tag and picture, what it links to, and the actions a tap offers.
 */
public class ChoiceGroup implements Serializable {
    /**
     * Defaults keep every field non-null even before the constructor sets it.
     */
    public String title = "";
    public String tag = "";
    public String imageUrl = "";
    public Link link = new Link();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public ChoiceGroup(JSONObject json) {
        title = json.optString("title");
        tag = json.optString("tag");
        imageUrl = json.optString("imageUrl");
        // With no "link" object the link keeps type 0 and a null target.
        JSONObject linkJson = json.optJSONObject("link");
        if (linkJson != null) {
            link.type = linkJson.optInt("type");
            JSONObject target = linkJson.optJSONObject("target");
            if (target != null) {
                // A target is made only when the JSON has one, so target stays null otherwise.
                link.target = new LinkTarget();
                link.target.imageUrl = target.optString("imageUrl");
                JSONObject media = target.optJSONObject("media");
                if (media != null) {
                    // The media target nests one level under the target and carries only a picture
                    // address.
                    link.target.media = new LinkTarget();
                    link.target.media.imageUrl = media.optString("imageUrl");
                }
            }
        }
        // This replaces the default list with the one built from "actions".
        actions = ActionItem.list(json.optJSONArray("actions"));
    }

    /**
     * A null array gives an empty list; each entry is parsed by the constructor above.
     */
    public static ArrayList<ChoiceGroup> list(JSONArray array) {
        ArrayList<ChoiceGroup> groups = new ArrayList<ChoiceGroup>();
        for (int i = 0; array != null && i < array.length(); i++) {
            groups.add(new ChoiceGroup(array.optJSONObject(i)));
        }
        return groups;
    }

    /** What the item links to; type 2 takes its picture from the target when it has none. */
    public static class Link implements Serializable {
        public int type;
        public LinkTarget target;
    }

    /**
     * A link target's picture, defaulting to an empty string, and an optional nested media target.
     */
    public static class LinkTarget implements Serializable {
        public String imageUrl = "";
        public LinkTarget media;
    }
}
