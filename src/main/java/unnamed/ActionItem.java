/*
 * Holds one action, filled from a JSON object or from a server address, and is Serializable so it
 * can go into intent extras. JSON fields missing from the object get 0, an empty string or false.
 * confirmed and enabled keep their field defaults, false and true. toParam writes back only six of
 * the fields. list turns a JSON array into actions in array order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One server-defined action: where it leads (actionType and the ids) and how it is shown.
 */
public class ActionItem implements Serializable {
    public int zid;
    public int actionId;
    public String sourceId = "";
    public String actionParam = "";
    public int actionType;
    public int subType;
    public int viewType;
    public String target = "";
    public String title = "";
    public String iconUrl = "";
    public String requestPath = "";
    public boolean keepHistory;
    public boolean selected;
    public int uiControl;
    /** Set once the user has confirmed the action. */
    public boolean confirmed;
    /** Cleared by buy again as it starts the action. */
    public boolean enabled = true;
    /** Sends through the API client instead of the page's own request. */
    public boolean useNewApi;

    public ActionItem() {
    }

    /** An action for a server address: the page at its path, asked with its query; a web address is a web link. */
    public ActionItem(UrlSource source) {
        // "shop/list?id=5" gives requestPath "shop/list" and actionParam "id=5"; without '?' the
        // whole address is the path and actionParam is empty.
        int query = source.url.indexOf('?');
        requestPath = query < 0 ? source.url : source.url.substring(0, query);
        actionParam = query < 0 ? "" : source.url.substring(query + 1);
        // Any address beginning with "http", including "https", becomes a web link.
        actionType = source.url.startsWith("http") ? ProductListLauncher.WEB_LINK : ProductListLauncher.MODULE_PAGE;
    }

    /**
     * confirmed, enabled, viewType's siblings aside, every field listed here is read with opt, so
     * a missing key never throws.
     */
    public ActionItem(JSONObject json) {
        zid = json.optInt("zid");
        actionId = json.optInt("actionId");
        sourceId = json.optString("sourceId");
        actionParam = json.optString("actionParam");
        actionType = json.optInt("actionType");
        subType = json.optInt("subType");
        viewType = json.optInt("viewType");
        target = json.optString("target");
        title = json.optString("title");
        iconUrl = json.optString("iconUrl");
        requestPath = json.optString("requestPath");
        keepHistory = json.optBoolean("keepHistory");
        selected = json.optBoolean("selected");
        uiControl = json.optInt("uiControl");
        useNewApi = json.optBoolean("useNewApi");
    }

    /** The action as the JSON text a request parameter carries. */
    public String toParam() {
        // Only these six fields are sent; a HashMap does not fix the key order in the text.
        HashMap<String, Object> fields = new HashMap<String, Object>();
        fields.put("zid", zid);
        fields.put("actionId", actionId);
        fields.put("sourceId", sourceId);
        fields.put("actionParam", actionParam);
        fields.put("actionType", actionType);
        fields.put("title", title);
        return new JSONObject(fields).toString();
    }

    public static ArrayList<ActionItem> list(JSONArray array) {
        ArrayList<ActionItem> items = new ArrayList<ActionItem>();
        // A null array gives an empty list; items keep the array's order.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ActionItem(array.optJSONObject(i)));
        }
        return items;
    }
}
