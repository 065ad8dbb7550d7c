package unnamed;

import org.json.JSONObject;

/**
 * The freight of one shop of the cart.
 */
public class FreightItem {
    public int shopId;
    public FreightInfo freight;

    public FreightItem(JSONObject json) {
        shopId = json.optInt("shopId");
        JSONObject info = json.optJSONObject("freight");
        freight = new FreightInfo(info != null ? info : new JSONObject());
    }
}
