/*
 * Parses a server reply into a tree: the top node holds the status, offered actions and post
 * extra, and each entry of "rows" becomes another ApiResult of the same shape. Missing text keys
 * read as empty strings and missing numbers as 0, so callers rarely see null fields apart from the
 * ones this constructor builds.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A server form or one of its rows: the reply's status, the actions it offers, the extra text a
 * post sends along, and the rows (each a row kind with a field name, a title and a value).
 */
public class ApiResult implements Serializable {
    public ActionResult status;
    public ArrayList<ActionItem> actions;
    public String extra;
    public ArrayList<ApiResult> rows = new ArrayList<ApiResult>();
    public int kind;
    public String name;
    public String title;
    public String value;
    /** After an order submit: whether the new trade is to be paid, and its id. */
    public boolean needPay;
    public String tradeId;

    public ApiResult(JSONObject node) {
        JSONObject info = node.optJSONObject("StatusInfo");
        // A reply without StatusInfo still gets a status built from an empty object, so status is
        // never null.
        status = new ActionResult(info != null ? info : new JSONObject());
        actions = ActionItem.list(node.optJSONArray("actions"));
        extra = node.optString("extra");
        kind = node.optInt("kind");
        name = node.optString("name");
        title = node.optString("title");
        value = node.optString("value");
        needPay = node.optBoolean("needPay");
        tradeId = node.optString("tradeId");
        // Rows are parsed by this same constructor, so a row may hold rows of its own; a reply
        // with no "rows" array leaves the list empty.
        JSONArray array = node.optJSONArray("rows");
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(new ApiResult(array.optJSONObject(i)));
        }
    }
}
