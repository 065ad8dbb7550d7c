/*
 * Reads one seller entry of an order submit reply: the pay user and the seller user.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One seller of an order to be submitted: the user paid (payUserId) and the seller's user.
 */
public class OrderSubmitEntry {
    public String payUserId;
    public String userId;

    public OrderSubmitEntry(JSONObject json) {
        payUserId = json.optString("payUserId");
        userId = json.optString("userId");
    }
}
