/*
 * Reads one order of the my-orders list from JSON, splitting its status into a code and a display
 * text.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order in my orders: title, shop, status, goods lines, the actions its status allows and
 * the seller.
 */
public class OrderInfo implements Serializable {
    public long id;
    public String title;
    public String shopName;
    public Status status;
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
    public ArrayList<ActionItem> actions;
    public String sellerUid;

    /** An order's status as the list shows it. */
    public static class Status implements Serializable {
        public String code;
        public String text;

        public String getText() {
            return text;
        }
    }

    public OrderInfo(JSONObject json) {
        // A missing id reads as 0.
        id = json.optLong("id");
        title = json.optString("title");
        shopName = json.optString("shopName");
        // The status code comes from status and its shown text from statusText, two separate keys
        // of the same order object.
        status = new Status();
        status.code = json.optString("status");
        status.text = json.optString("statusText");
        JSONArray lines = json.optJSONArray("items");
        // Each goods line becomes an OrderItem in reply order; a missing items array leaves the
        // list empty.
        for (int i = 0; lines != null && i < lines.length(); i++)
            items.add(new OrderItem(lines.optJSONObject(i)));
        actions = ActionItem.list(json.optJSONArray("actions"));
        sellerUid = json.optString("sellerUid");
    }
}
