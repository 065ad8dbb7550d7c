package unnamed;

import org.json.JSONObject;

/**
 * A buyer's thumbnail on a goods page: the user's id and the picture's address.
 */
public class PicInfo {
    public String uid;
    public String url;

    public PicInfo(JSONObject json) {
        uid = json.optString("uid");
        url = json.optString("url");
    }
}
