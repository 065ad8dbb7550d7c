/*
 * Parses a conversation-list reply. A missing StatusInfo or pageInfo key is replaced with an empty
 * object, so status and pageInfo always exist; with no pageInfo the paging reads as page 1 of 1.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the conversation list: its status, the conversations and the paging.
 */
public class LastMessageResult implements Serializable {
    public ActionResult status;
    public ArrayList<LastMessage> messages = new ArrayList<LastMessage>();
    public ListPageInfo pageInfo;

    public LastMessageResult(JSONObject json) {
        status = new ActionResult(json.has("StatusInfo") ? json.optJSONObject("StatusInfo") : new JSONObject());
        JSONArray array = json.optJSONArray("messages");
        // Entries keep the reply's order; a missing messages array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++)
            messages.add(new LastMessage(array.optJSONObject(i)));
        pageInfo = new ListPageInfo(json.has("pageInfo") ? json.optJSONObject("pageInfo") : new JSONObject());
    }
}
