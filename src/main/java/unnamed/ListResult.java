/*
 * Parses one page of a list reply into its status, rows, gallery entries and choices. A missing
 * array leaves its list empty, and StatusInfo falls back to an empty object so status is never
 * null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a server list: its status, its rows, the category pictures and choices that go with
 * it, and which page of how many it is.
 */
public class ListResult implements Serializable {
    public ActionResult status;
    public ArrayList<ListItem> items = new ArrayList<ListItem>();
    public ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
    public ArrayList<ActionItem> choices;
    public int currentPage;
    public int pageCount;

    public ListResult(JSONObject reply) {
        JSONObject info = reply.optJSONObject("StatusInfo");
        status = new ActionResult(info != null ? info : new JSONObject());
        JSONArray array = reply.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++)
            items.add(new ListItem(array.optJSONObject(i)));
        array = reply.optJSONArray("galleryItems");
        for (int i = 0; array != null && i < array.length(); i++)
            galleryItems.add(new GalleryItem(array.optJSONObject(i)));
        choices = ActionItem.list(reply.optJSONArray("choices"));
        // Paging is read from the reply's top level, not from a pageInfo object; missing numbers
        // default to 1, e.g. a reply with neither gives page 1 of 1.
        currentPage = reply.optInt("currentPage", 1);
        pageCount = reply.optInt("pageCount", 1);
    }
}
