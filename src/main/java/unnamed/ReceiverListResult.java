/*
 * Parses the list reply into a status and a list of ReceiverInfo built one per array entry.
 * hasData is worked out from the list once it has been filled.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop user's receiver addresses.
 */
public class ReceiverListResult implements Serializable {
    public ActionResult result;
    public boolean hasData;
    public List<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

    /** An empty list, before one is loaded. */
    public ReceiverListResult() {
    }

    public ReceiverListResult(JSONObject json) {
        // When StatusInfo is absent, null is passed to ActionResult.
        result = new ActionResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("receivers");
        // The null check in the loop condition turns a missing receivers array into an empty list.
        for (int i = 0; array != null && i < array.length(); i++)
            receivers.add(new ReceiverInfo(array.optJSONObject(i)));
        // hasData is true only when at least one receiver was read. The no-argument constructor
        // leaves it false with an empty list.
        hasData = !receivers.isEmpty();
    }
}
