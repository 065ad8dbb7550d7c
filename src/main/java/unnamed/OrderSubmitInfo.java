/*
 * Reads the buy-now order reply into its status, goods, receiver, delivery, sellers and order
 * identity.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a buy-now order needs before it is sent: the goods with its stock and count, the receiver
 * (address is null while none is chosen) and the action that picks one, the delivery, the sellers
 * and the single-use order identity.
 */
public class OrderSubmitInfo {
    /** The goods bought: ids, title, price, stock and the count being bought. */
    public static class SkuInfo {
        public long itemId;
        public long skuId;
        public int buyCount;
        public int stock;
        public String title;
        public Money price;
    }

    public ActionResult status;
    public SkuInfo skuInfo = new SkuInfo();
    public String address;
    public long receiverId;
    public ActionItem receiverAction;
    public String orderIdentity;
    public ArrayList<OrderSubmitEntry> entries = new ArrayList<OrderSubmitEntry>();
    public String deliver;
    public String deliverText;

    public OrderSubmitInfo(JSONObject node) {
        JSONObject info = node.optJSONObject("StatusInfo");
        // An absent StatusInfo is read from an empty object.
        status = new ActionResult(info != null ? info : new JSONObject());
        JSONObject sku = node.optJSONObject("skuInfo");
        // Without skuInfo the goods keep 0 ids and counts and a null title and price.
        if (sku != null) {
            skuInfo.itemId = sku.optLong("itemId");
            skuInfo.skuId = sku.optLong("skuId");
            skuInfo.buyCount = sku.optInt("buyCount");
            skuInfo.stock = sku.optInt("stock");
            skuInfo.title = sku.optString("title");
            skuInfo.price = new Money(sku.optString("price"));
        }
        // isNull is true both for a missing key and for JSON null, so either leaves address null.
        address = node.isNull("address") ? null : node.optString("address");
        // A missing receiverId reads as 0.
        receiverId = node.optLong("receiverId");
        JSONObject action = node.optJSONObject("receiverAction");
        // A missing receiverAction still gives an empty ActionItem, so receiverAction is never
        // null.
        receiverAction = action != null ? new ActionItem(action) : new ActionItem();
        orderIdentity = node.optString("orderIdentity");
        JSONArray array = node.optJSONArray("entries");
        // Sellers keep reply order; a missing entries array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++)
            entries.add(new OrderSubmitEntry(array.optJSONObject(i)));
        deliver = node.optString("deliver");
        deliverText = node.optString("deliverText");
    }
}
