/*
 * Reads the reply to an unfollow. A missing StatusInfo is replaced by an empty object, so status
 * is always built; extra stays null when the key is absent.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The reply to an unfollow: its status and the shop's follow action (extra), when it sends one.
 */
public class ShopDetailResponse {
    public ActionResult status;
    public ActionItem extra;

    public ShopDetailResponse(JSONObject json) {
        status = new ActionResult(json.has("StatusInfo") ? json.optJSONObject("StatusInfo") : new JSONObject());
        extra = json.has("extra") ? new ActionItem(json.optJSONObject("extra")) : null;
    }
}
