/*
 * Reads a shop's freight reply: the code that picks the case, its message, and the fee.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A shop's freight to the receiver's city: code 1 charged (fee), 0 free, -1 not delivered there;
 * message says which.
 */
public class FreightInfo {
    public int code;
    public String message;
    public Money fee;

    public FreightInfo(JSONObject json) {
        code = json.optInt("code");
        message = json.optString("message");
        JSONObject money = json.optJSONObject("fee");
        // Without a "fee" object the fee is null, not a zero amount.
        fee = money == null ? null : new Money(money.optString("amount"));
    }
}
