/*
 * Reads an order detail reply into its status, goods lines, order info, prices and page actions.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order in full: its goods lines and an info line (no detail), the order's number, status,
 * time and prices, and the page's actions (contact seller, buy again, then what the status allows).
 */
public class OrderDetail implements Serializable {
    public ActionResult status;
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
    /**
     * Info and Price are always created, so callers can read them; their strings stay null when
     * the reply lacks that block.
     */
    public Info orderInfo = new Info();
    public Price priceInfo = new Price();
    public ArrayList<ActionItem> actions;

    public static class Info implements Serializable {
        public String orderId;
        public String status;
        public String time;
    }

    public static class Price implements Serializable {
        public String price;
        public String totalPrice;
    }

    /**
     * StatusInfo is passed as found, without the empty-object fallback other replies use.
     */
    public OrderDetail(JSONObject json) {
        status = new ActionResult(json.optJSONObject("StatusInfo"));
        JSONArray lines = json.optJSONArray("items");
        // Goods lines keep reply order; no items array leaves the list empty.
        for (int i = 0; lines != null && i < lines.length(); i++)
            items.add(new OrderItem(lines.optJSONObject(i)));
        JSONObject info = json.optJSONObject("orderInfo");
        // E.g. a reply without orderInfo leaves orderId, status and time null, not empty.
        if (info != null) {
            orderInfo.orderId = info.optString("orderId");
            orderInfo.status = info.optString("status");
            orderInfo.time = info.optString("time");
        }
        JSONObject price = json.optJSONObject("priceInfo");
        if (price != null) {
            priceInfo.price = price.optString("price");
            priceInfo.totalPrice = price.optString("totalPrice");
        }
        actions = ActionItem.list(json.optJSONArray("actions"));
    }
}
