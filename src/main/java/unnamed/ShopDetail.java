/*
 * Parses a shop page reply into the nested Shop plus the follow state. A missing shop key still
 * yields a Shop, built from an empty object; a missing extra key yields null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A shop as its home page shows it: the shop, whether the user follows it, its follower count
 * and the action that follows it (extra).
 */
public class ShopDetail implements Serializable {
    public Shop shop;
    public boolean followed;
    public int followerCount;
    public ActionItem extra;

    public ShopDetail(JSONObject json) {
        // Checking json.has means a Shop is built from an empty object when the shop key is
        // absent, so shop is set whenever this constructor returns.
        shop = new Shop(json.has("shop") ? json.optJSONObject("shop") : new JSONObject());
        followed = json.optBoolean("followed");
        followerCount = json.optInt("followerCount");
        // extra is null when the key is absent, so readers must check it before use.
        extra = json.has("extra") ? new ActionItem(json.optJSONObject("extra")) : null;
    }

    public static class Shop implements Serializable {
        public String id;
        public String name;
        public String avatarUrl;

        /**
         * Package-private, so a Shop can be made only within this package. Missing keys give empty
         * strings.
         */
        Shop(JSONObject json) {
            id = json.optString("id");
            name = json.optString("name");
            avatarUrl = json.optString("avatarUrl");
        }
    }
}
