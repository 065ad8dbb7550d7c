/*
 * Parses a tracking reply into entries kept in the reply's order. info and its list are created
 * with the object, so both always exist and the list stays empty when the reply has no entries
 * array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A package's tracking: status and its entries, newest first.
 */
public class LogisticResult implements Serializable {
    public ActionResult status;
    public Info info = new Info();

    public static class Info implements Serializable {
        public List<LogisticEntry> entries = new ArrayList<LogisticEntry>();
    }

    public LogisticResult(JSONObject json) {
        status = new ActionResult(json.optJSONObject("StatusInfo"));
        JSONArray list = json.optJSONArray("entries");
        for (int i = 0; list != null && i < list.length(); i++)
            info.entries.add(new LogisticEntry(list.optJSONObject(i)));
    }
}
