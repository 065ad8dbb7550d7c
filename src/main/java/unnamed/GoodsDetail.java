package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A goods page: its pictures, price and stock, the thumbnails of its buyers, the detail text and
 * the actions it offers (buy now, add to cart).
 */
public class GoodsDetail {
    public ActionResult status;
    public String title;
    public Money price;
    public int stock;
    public ArrayList<String> images = new ArrayList<String>();
    public ArrayList<PicInfo> buyers = new ArrayList<PicInfo>();
    public String detail;
    public ArrayList<ActionItem> actions;

    public GoodsDetail(JSONObject node) {
        JSONObject info = node.optJSONObject("StatusInfo");
        status = new ActionResult(info != null ? info : new JSONObject());
        title = node.optString("title");
        price = new Money(node.optString("price"));
        stock = node.optInt("stock");
        JSONArray array = node.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++)
            images.add(array.optString(i));
        array = node.optJSONArray("buyers");
        for (int i = 0; array != null && i < array.length(); i++)
            buyers.add(new PicInfo(array.optJSONObject(i)));
        detail = node.optString("detail");
        actions = ActionItem.list(node.optJSONArray("actions"));
    }
}
