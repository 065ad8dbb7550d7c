/*
 * Reads one page of my-orders JSON into status, orders and paging.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of my orders: status, the orders and the paging.
 */
public class OrderListResult implements Serializable {
    public ActionResult status;
    public ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
    public ListPageInfo pageInfo;

    public OrderListResult(JSONObject json) {
        status = new ActionResult(json.optJSONObject("StatusInfo"));
        JSONArray list = json.optJSONArray("orders");
        // Orders keep reply order; a missing orders array leaves the list empty.
        for (int i = 0; list != null && i < list.length(); i++)
            orders.add(new OrderInfo(list.optJSONObject(i)));
        // Absent pageInfo is read from an empty object.
        pageInfo = new ListPageInfo(json.has("pageInfo") ? json.optJSONObject("pageInfo") : new JSONObject());
    }
}
