/*
 * Turns one chat-history reply into its status, message list, goods list and paging.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a chat: its status, the messages newest first, the goods they show and the paging.
 */
public class MessageHistoryResult implements Serializable {
    public ActionResult status;
    public ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
    public ArrayList<ImageMessage> images = new ArrayList<ImageMessage>();
    public ListPageInfo pageInfo;

    public MessageHistoryResult(JSONObject json) {
        // An absent StatusInfo or pageInfo is read from an empty object instead.
        status = new ActionResult(json.has("StatusInfo") ? json.optJSONObject("StatusInfo") : new JSONObject());
        JSONArray array = json.optJSONArray("messages");
        // A missing messages or images array leaves that list empty; each element becomes one
        // MessageItem or ImageMessage, in reply order.
        for (int i = 0; array != null && i < array.length(); i++)
            messages.add(new MessageItem(array.optJSONObject(i)));
        array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++)
            images.add(new ImageMessage(array.optJSONObject(i)));
        pageInfo = new ListPageInfo(json.has("pageInfo") ? json.optJSONObject("pageInfo") : new JSONObject());
    }
}
