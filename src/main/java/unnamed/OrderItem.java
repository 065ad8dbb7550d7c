/*
 * Reads one order goods line from JSON, with every field optional.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One goods line of an order: in my orders its picture and name, in the order detail also its
 * spec, price, quantity and actions.
 */
public class OrderItem implements Serializable {
    public String imageUrl;
    public String itemName;
    public long itemId;
    public long orderId;
    /** The goods page the row opens (ItemId=); null for the detail's info row. */
    public String detail;
    public String specName;
    public String orderNo;
    public Money price;
    public int count;
    public ArrayList<ActionItem> actions;

    public OrderItem(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        itemName = json.optString("itemName");
        itemId = json.optLong("itemId");
        orderId = json.optLong("orderId");
        // has separates an absent key, kept as null, from a present one, read as text; this null
        // is what marks the info row.
        detail = json.has("detail") ? json.optString("detail") : null;
        specName = json.optString("specName");
        orderNo = json.optString("orderNo");
        // The price text is wrapped in Money so rows can show it as "¥" with two decimals.
        price = new Money(json.optString("price"));
        count = json.optInt("count");
        actions = ActionItem.list(json.optJSONArray("actions"));
    }
}
