package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A category picture: its image and the actionParam (the category) a tap loads.
 */
public class GalleryItem implements Serializable {
    public String imageUrl;
    public String actionParam;

    public GalleryItem(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        actionParam = json.optString("actionParam");
    }
}
