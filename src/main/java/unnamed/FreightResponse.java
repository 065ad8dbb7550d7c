package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reply to a freight calculation: its status and the freight of each shop of the cart.
 */
public class FreightResponse {
    public ActionResult status;
    public ArrayList<FreightItem> items = new ArrayList<FreightItem>();

    public FreightResponse(JSONObject node) {
        JSONObject info = node.optJSONObject("StatusInfo");
        status = new ActionResult(info != null ? info : new JSONObject());
        JSONArray array = node.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++)
            items.add(new FreightItem(array.optJSONObject(i)));
    }
}
