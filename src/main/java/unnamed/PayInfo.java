/*
 * Reads a payment reply from JSON into the trades, total, paid flag, signed order text and check
 * key.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What is to be paid for some trades: a line per trade, the total, whether all are paid, the
 * order text the payment SDK signs and the seller's key its result is checked with. resultCode is
 * what the payment screen returns when it closes.
 */
public class PayInfo implements Serializable {
    /** The seller key a payment result must carry. */
    public static class Config implements Serializable {
        public String checkKey;
    }

    public ActionResult status;
    public String tradeIds;
    public ArrayList<String> lines = new ArrayList<String>();
    public Money total;
    public boolean paid;
    public String orderInfo;
    public Config config = new Config();
    public int resultCode = Activity.RESULT_OK;

    public PayInfo(JSONObject node) {
        JSONObject info = node.optJSONObject("StatusInfo");
        // An absent StatusInfo is read from an empty object.
        status = new ActionResult(info != null ? info : new JSONObject());
        tradeIds = node.optString("tradeIds");
        JSONArray array = node.optJSONArray("trades");
        for (int i = 0; array != null && i < array.length(); i++)
            lines.add(array.optJSONObject(i).optString("summary"));
        // The total is kept as text in Money, shown as "¥" with two decimals.
        total = new Money(node.optString("total"));
        paid = node.optBoolean("paid");
        orderInfo = node.optString("orderInfo");
        // checkKey sits at the top level of the reply and is moved into config.
        config.checkKey = node.optString("checkKey");
    }
}
